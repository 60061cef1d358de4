package myselfcontract;

import com.zalnetia.xinshangda.param.ImprovePersonalInformationParam;

public interface IImprovePersonalInformationModel {

    void searchCompanyByWord(String keyWord);

    void submit(ImprovePersonalInformationParam param);

    void requestUserInfo();

    /**
     * Loads the user to fill the form.
     */
    void showInitPageData();

    /**
     * Checks the company's offline payment.
     */
    void isPaiedDownLine(String corpName, String taxid);

    void requestCompanyCode(String corpName);
}
