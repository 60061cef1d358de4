package app.vip;

public interface IVipXuFeiModel {

    /**
     * Asks the server whether the WeChat order is paid.
     */
    void wxCheck(String orderCode);
}
