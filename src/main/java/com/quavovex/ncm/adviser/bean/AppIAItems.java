/*
 * data starts as an empty DataBean, so an object built without it returns a bean whose IA_H5 is
 * null rather than a null data.
 */
package com.quavovex.ncm.adviser.bean;

/**
 * 应用配置中的智能投顾入口 {"data":{"IA_H5":url}}.
 */
public class AppIAItems {

    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String IA_H5;

        public String getIA_H5() {
            return IA_H5;
        }
    }
}
