/*
 * A single model call that replaces the old password with a new one.
 */
package logincontract;

public interface IUpdatePwdModel {

    void updatePwd(String oldpwd, String newpwd);
}
