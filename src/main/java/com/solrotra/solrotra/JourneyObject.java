/*
 * Holds one activity type and maps each of the five journey types to a fixed description line,
 * returning the raw type for any other value; a null type, as left by the no-argument constructor,
 * makes getDesc throw NullPointerException.
 */
package com.solrotra.solrotra;

public class JourneyObject {
    private String activityType;

    public JourneyObject() { }
    public JourneyObject(String activityType) {
        this.activityType = activityType;
    }

    public String getType() { return activityType; }

    public String getDesc() {
        switch(activityType) {
            case "Registration":
                return "注册成为千职鹤用户";
            case "Purchase":
                return "在千职鹤升级成为会员用户";
            case "Survey":
                return "完成了千职鹤调查反馈并获得一张代金券";
            case "Evaluation":
                return "完成了千职鹤职业测评";
            case "Voucher":
                return "第一次使用了代金券";
            default:
                return activityType;
        }
    }
}
