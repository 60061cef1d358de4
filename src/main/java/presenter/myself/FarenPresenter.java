/*
 * Sends a person check, made of a call type, name, card number and image, to FarenModel and shows
 * failures through the view's showMessage. The model is created with this presenter and can be
 * swapped through setModel.
 */
package presenter.myself;

import com.zalnetia.xinshangda.resultModel.FarenBean;

import app.view.myself.FarenView;
import app.myself.FarenModel;
import com.zalnetia.xinshangda.base.BasePresenter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FarenPresenter extends BasePresenter<FarenView> {
    @NotNull
    private FarenModel model = new FarenModel(this);

    public final void setModel(@NotNull FarenModel model) {
        Intrinsics.checkParameterIsNotNull(model, "<set-?>");
        this.model = model;
    }

    @NotNull
    public final FarenModel getModel() {
        return model;
    }

    public final void farenConfirmPerson(@NotNull String callType, @NotNull String name, @NotNull String cardno,
                                         @NotNull String image) {
        Intrinsics.checkParameterIsNotNull(callType, "callType");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(cardno, "cardno");
        Intrinsics.checkParameterIsNotNull(image, "image");
        // The four arguments are passed on in the same order without change.
        this.model.faceRecognition_person(callType, name, cardno, image);
    }

    public final void farenConfirmPersonResult(@NotNull FarenBean t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
    }

    public final void farenConfirmPersonFailure(int code, String msg) {
        // Unlike the other methods, msg is not null-checked here, and it is passed with code to
        // showMessage.
        view.showMessage(code, msg);
    }
}
