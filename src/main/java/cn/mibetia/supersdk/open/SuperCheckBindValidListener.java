package cn.mibetia.supersdk.open;

/** 绑定校验监听 */
public interface SuperCheckBindValidListener {

    void cancle();
}
