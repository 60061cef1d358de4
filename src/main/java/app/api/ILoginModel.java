/*
 * Model contract for company search by keyword and company login.
 */
package app.api;

public interface ILoginModel {

    void searchCompanyByWord(String keyWord);

    void login(String companyName, String companyCode, String userName, String pwd);
}
