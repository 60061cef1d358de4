/*
 * Model calls to list the user's companies, switch to one by name and code, and reload the user.
 */
package myselfcontract;

public interface IChangeCompanyModel {

    void requestCompanyList();

    void chooseCompany(String companyName, String companyCode);

    void requestUserInfo();
}
