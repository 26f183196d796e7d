/*
 * Holds one school row of a saved volunteer table, filled by Gson from JSON keys such as
 * academyCode, academyName and professional1 to professional6, which map onto the renamed fields.
 * It carries up to six professional entries, p1 to p6, each of which may be null when its key is
 * absent. The obey text is not part of the mapped keys; it holds what setObey last produced.
 * deepCopy gives an independent copy by writing the whole object graph through Java serialization
 * and reading it back.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history;

import com.solrotra.common.utils.LogUtils;
import com.solrotra.core.rxhttp.request.base.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class HistoryExcelSchoolBean extends BaseBean {

    /**
     * The JSON id key lands in order, so getOrder returns the server id, not a position computed
     * on the client.
     */
    @SerializedName("id")
    protected int order;
    @SerializedName("academyCode")
    private String code;
    @SerializedName("academyName")
    protected String name;
    @SerializedName("professionalGroupCode")
    protected String groupCode;

    /**
     * Six fixed slots rather than a list; a school with fewer entries leaves the later slots null.
     */
    @SerializedName("professional1")
    private HistoryExcelProfessionalBean p1;
    @SerializedName("professional2")
    private HistoryExcelProfessionalBean p2;
    @SerializedName("professional3")
    private HistoryExcelProfessionalBean p3;
    @SerializedName("professional4")
    private HistoryExcelProfessionalBean p4;
    @SerializedName("professional5")
    private HistoryExcelProfessionalBean p5;
    @SerializedName("professional6")
    private HistoryExcelProfessionalBean p6;

    @SerializedName("isRegulate")
    private boolean isObey;

    /* ***************************************************************************** 私有字段 */
    private String obey;

    /* ***************************************************************************** 手动设置 */
    public void setObey(boolean isObey){
        // Only the display string is derived here; the boolean returned by isObey still comes from
        // the isRegulate key and is not changed by this call.
        this.obey = isObey ? "是" : "否";
        LogUtils.w("调用了(手动)= " + this.isObey + obey);
    }


    /* ***************************************************************************** getter方法 */
    public int getOrder() {
        return order;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public HistoryExcelProfessionalBean getP1() {
        return p1;
    }

    public HistoryExcelProfessionalBean getP2() {
        return p2;
    }

    public HistoryExcelProfessionalBean getP3() {
        return p3;
    }

    public HistoryExcelProfessionalBean getP4() {
        return p4;
    }

    public HistoryExcelProfessionalBean getP5() {
        return p5;
    }

    public HistoryExcelProfessionalBean getP6() {
        return p6;
    }

    public boolean isObey() {
        return isObey;
    }

    public String getObey() {
        return obey;
    }


    /**
     * 深度复制
     * 切记, 深度复制需要每个需要复制的bean都实现 Serializable
     */
    public Object deepCopy() throws Exception {
        //将该对象序列化成流,因为写在流里的是对象的一个拷贝，而原对象仍然存在于JVM里面。所以利用这个特性可以实现对象的深拷贝
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Writing this object also writes p1 to p6 and their contents, so a non-serializable field
        // anywhere in that graph makes writeObject throw.
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(this);
        //将流序列化成对象
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        // readObject builds fresh instances of the whole graph, so edits to the copy do not reach
        // this object; callers must cast the Object result back to HistoryExcelSchoolBean.
        return ois.readObject();
    }
}
