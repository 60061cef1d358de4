package model;

import com.zalnetia.xinshangda.param.MyMessageParam;

public interface IMyMessageModel {

    void requestMessageList(MyMessageParam myMessageParam);

    void refreshMessageData(MyMessageParam myMessageParam);

    void loadMoreData(MyMessageParam myMessageParam);

    void deleteMessage(String id);

    void readMessage(String id);

    /**
     * value "1" marks the message, "0" unmarks it.
     */
    void markMessage(String id, String value);

    /**
     * Moves the message to the top.
     */
    void topMessage(String id);
}
