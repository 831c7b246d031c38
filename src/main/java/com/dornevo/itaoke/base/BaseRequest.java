package com.dornevo.itaoke.base;

/**
 * 请求基类：getOther() 返回带签名的查询串，由 HttpUtil 拼在服务器地址后发出。
 */
public abstract class BaseRequest {
    public abstract String getOther();
}
