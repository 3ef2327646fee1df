/*
 * Data holder for one menu entry with public fields: name, icon and link Strings, int order and
 * router values, a String parentFunctionId and an int indexFuncId. Each field has a getter and a
 * setter. The icon field is reached through getIocn and setIocn, which use that spelling.
 */
package com.zalvolia.bean;

public class menus {
    public String icon;
    public int order;
    public int router;
    public String link;
    public String name;
    public String parentFunctionId;
    public int indexFuncId;

    public String getIocn() {
        return icon;
    }

    /**
     * Writes the icon field despite the parameter name, so setIocn and direct access to icon share
     * one value.
     */
    public void setIocn(String iocn) {
        this.icon = iocn;
    }

    /**
     * Returned as stored; nothing in this class sorts entries by order.
     */
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getRouter() {
        return router;
    }

    public void setRouter(int router) {
        this.router = router;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentFunctionId() {
        return parentFunctionId;
    }

    public void setParentFunctionId(String parentFunctionId) {
        this.parentFunctionId = parentFunctionId;
    }

    public int getIndexFuncId() {
        return indexFuncId;
    }

    public void setIndexFuncId(int indexFuncId) {
        this.indexFuncId = indexFuncId;
    }
}
