package cn.obdeto.wiorange.sdkbase.vo;

/**
 * @describe 基础数据对象基类
 */
public class BaseVo{

}
