package app.zenneria;

/**
 * SmartOrder 数据利用缓存
 */

public interface SmartOrderStore  extends SmartOrderCache{


}
