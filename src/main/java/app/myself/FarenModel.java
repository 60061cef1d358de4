/*
 * Sends a person's name, card number and image for face recognition and passes a non-null result
 * to the FarenPresenter. The presenter can be replaced after construction through its setter, and
 * each callback reads it through the getter when the response arrives, so the presenter set at
 * that moment is the one notified.
 */
package app.myself;

import app.callback.ResultCallback;
import myselfcontract.IFarenModel;
import presenter.myself.FarenPresenter;
import app.http.request.CodeResponseParser;

import com.zalnetia.shangxinda.base.KtBaseModel;
import com.zalnetia.xinshangda.resultModel.FarenBean;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NotImplementedError;

public final class FarenModel extends KtBaseModel implements IFarenModel {
    private FarenPresenter farenPresente;
    
    public final void setFarenPresente(FarenPresenter farenPresente) {
        this.farenPresente = farenPresente;
    }
    
    public final FarenPresenter getFarenPresente() {
        return farenPresente;
    }
    
    public FarenModel(FarenPresenter farenPresenter) {
        super(1);
        farenPresente = farenPresenter;
    }
    
    @Override
    public void faceRecognition_person(String callType, String name, String cardno, String image) {
        // the request always uses call type "3"
        Map<String, String> map = new LinkedHashMap<>();
        // LinkedHashMap keeps the four entries in put order, and a null name, cardno or image is
        // stored as a null value rather than rejected.
        map.put("callType", "3");
        map.put("name", name);
        map.put("cardno", cardno);
        map.put("image", image);
        getHttpRequest().requestData(getKtRequestParam().faceRecognition(map), new CodeResponseParser(), FarenBean.class,
                new ResultCallback<FarenBean>() {
                    @Override
                    public void onSuccess(FarenBean bean) {
                        // A null result is dropped: neither presenter callback runs, so the screen
                        // gets no answer for that request.
                        if (bean != null) {
                            getFarenPresente().farenConfirmPersonResult(bean);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        getFarenPresente().farenConfirmPersonFailure(code, msg);
                    }
                });
    }
    
    @Override
    public void faceRecognition_legal(String callType, String name, String cardno, String entName, String regNo) {
        throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
    }
}
