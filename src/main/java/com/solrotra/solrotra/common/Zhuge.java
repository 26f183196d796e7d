/*
 * Holds the fixed text of tracked events and their properties as String constants, grouped into
 * nested interfaces named by an event-code prefix such as E01 or H03. In each group a constant
 * named only by its code holds the event name, which begins with that code. Constants with _k_ in
 * the name hold a property key, and those with _v_ or _V_ hold a property value; the code before
 * the marker ties both to an event. The class has no methods or state, and callers read the
 * constants directly. Interface fields are implicitly public, static and final, so the String
 * fields are compile-time constants: code that uses them has the text copied in at compile time
 * and must be rebuilt after a value changes.
 */
package com.solrotra.solrotra.common;

/**
 * The class is only a namespace: it declares no fields or methods of its own, and references go
 * through a nested interface, as in Zhuge.E01.E0101.
 */
public class Zhuge {

    /**
     * In the E, F and D groups the event name follows the code with no separator, as in
     * "E0101进入【我的】页". The other groups put a hyphen after the code, as in "J0201-进入金币兑换页". Code
     * that splits a name into code and text must handle both forms.
     */
    public interface E01 {
        //页面浏览事件
        String E0101 = "E0101进入【我的】页";
        //点击个人信息区事件
        String E0102 = "E0102点击个人信息区";
        //点击数据展示区事件
        String E0103 = "E0103点击数据展示区";
        /**
         * The key text "点击类型" is declared separately by E0103, E0105, E0106, E0405, E0307 and
         * G0307, and all of them hold the same string. A receiver therefore sees one property name
         * whose meaning depends on the event it arrives with.
         */
        String E0103_k_点击类型 = "点击类型";
        /**
         * These four values answer E0103's 点击类型 key. The value text carries no event code, so it
         * only has meaning next to its key and event.
         */
        String E0103_v_收藏专业 = "收藏专业";
        String E0103_v_收藏职业 = "收藏职业";
        String E0103_v_收藏问答 = "收藏问答";
        String E0103_v_收藏院校 = "收藏院校";
        //点击【会员中心】事件
        String E0104 = "E0104点击【会员中心】";
        //点击我的资产事件
        String E0105 = "E0105点击我的资产";
        /**
         * E0105 reuses the key text "点击类型" with its own four values. A value such as "勋章墙" is tied
         * to that key only by the E0105 prefix in the constant name, not by anything in the
         * string.
         */
        String E0105_k_点击类型 = "点击类型";
        String E0105_v_勋章墙 = "勋章墙";
        String E0105_v_开通职业 = "开通职业";
        String E0105_v_我的金币 = "我的金币";
        String E0105_v_金币商城 = "金币商城";
        //点击常用功能事件
        String E0106 = "E0106点击常用功能";
        /**
         * E0106 has eight values for the same key, one for each common-function entry. Adding an
         * entry means adding another E0106_v_ constant here.
         */
        String E0106_k_点击类型 = "点击类型";
        String E0106_v_兑换码 = "兑换码";
        String E0106_v_分享APP = "分享APP";
        String E0106_v_商业合作 = "商业合作";
        String E0106_v_客服中心 = "客服中心";
        String E0106_v_意见反馈 = "意见反馈";
        String E0106_v_我的问答 = "我的问答";
        String E0106_v_浏览历史 = "浏览历史";
        String E0106_v_调查问卷 = "调查问卷";
        //点击APP分享事件
        String E0107 = "E0107点击APP分享";
        //点击【设置】按钮事件
        String E0108 = "E0108点击【设置】按钮";
    }

    public interface E04 {
        //页面浏览事件
        String E0401 = "E0401进入【会员中心】页";
        /**
         * The value for E0401's 页面来源 key is named after the key rather than after the source. It
         * is the only value this group defines for that key: "专业详情页-开通会员按钮".
         */
        String E0401_k_页面来源 = "页面来源";
        String E0401_v_页面来源 = "专业详情页-开通会员按钮";
        //点击开通按钮事件
        String E0402 = "E0402点击开通按钮";
        /**
         * E0402's 购买套餐 key has a single value, "三个月".
         */
        String E0402_k_购买套餐 = "购买套餐";
        String E0402_v_三个月 = "三个月";
        //点击会员权益按钮事件
        String E0405 = "E0405点击会员权益按钮";
        String E0405_k_点击类型 = "点击类型";
        String E0405_v_模拟填报志愿 = "模拟填报志愿";
    }

    /**
     * E03 defines the events E0304 to E0308. E0304, E0305 and E0306 each carry a 按钮来源 key whose
     * only value is "院校", and E0307 carries 点击类型 with that same value text.
     */
    public interface E03 {
        //点击【编辑】按钮事件
        String E0304 = "E0304点击【编辑】按钮";
        String E0304_k_按钮来源 = "按钮来源";
        String E0304_v_院校 = "院校";
        //点击【删除】按钮事件
        String E0305 = "E0305点击【删除】按钮";
        String E0305_k_按钮来源 = "按钮来源";
        String E0305_v_院校 = "院校";
        //长按拖拽排序事件
        String E0306 = "E0306长按拖拽排序";
        String E0306_k_按钮来源 = "按钮来源";
        String E0306_v_院校 = "院校";
        //点击收藏列表事件
        String E0307 = "E0307点击收藏列表";
        String E0307_k_点击类型 = "点击类型";
        String E0307_v_院校 = "院校";
        //页面浏览事件
        String E0308 = "E0308进入【收藏院校】页";
    }

    /**
     * J02 has three events, and only J0203 carries properties.
     */
    public interface J02 {
        //页面浏览事件
        String J0201 = "J0201-进入金币兑换页";
        //点击金币兑换按钮事件
        String J0202 = "J0202-点击金币兑换按钮";
        //点击确定兑换按钮事件
        String J0203 = "J0203-点击确定兑换按钮";
        /**
         * J0203 declares three keys: 用户ID, 兑换结果 and 兑换选项. The values are interleaved with the keys
         * rather than listed after them, and nothing in the code links each value to either 兑换结果
         * or 兑换选项.
         */
        String J0203_k_用户ID = "用户ID";
        String J0203_v_1天 = "1天";
        String J0203_v_兑换成功 = "兑换成功";
        String J0203_v_金币失败 = "金币失败";
        String J0203_v_金币不足 = "金币不足";
        String J0203_k_兑换结果 = "兑换结果";
        String J0203_k_兑换选项 = "兑换选项";
        /**
         * This value holds the unit alone, with no number, unlike the fixed options "1天", "3天",
         * "7天" and "31天". Concatenating a count in front, as 15 + J0203_v_天, yields "15天", the
         * same shape as those options.
         */
        String J0203_v_天 = "天";
        String J0203_v_31天 = "31天";
        String J0203_v_3天 = "3天";
        String J0203_v_7天 = "7天";
    }

    /**
     * J01 defines five events and no keys or values, so its events carry no properties from this
     * file.
     */
    public interface J01 {
        //页面浏览事件
        String J0101 = "J0101-进入任务页";
        //点击进入兑换按钮事件
        String J0102 = "J0102-点击进入兑换按钮";
        //点击签到按钮事件
        String J0103 = "J0103-点击签到按钮";
        //点击任务页【去完成】按钮事件
        String J0104 = "J0104-点击任务页【去完成】按钮";
        //点击任务页【领取】按钮事件
        String J0105 = "J0105-点击任务页【领取】按钮";
    }

    /**
     * C03 holds event C0113, whose code follows C01's numbering rather than C03's, so a group's
     * name and its event codes need not match.
     */
    public interface C03 {
        //点击我的大学【查看更多】
        String C0113 = "C0113-点击我的大学【查看更多】按钮";
    }

    /**
     * C02 also holds C0112 from C01's numbering, beside its own C0201 and C0202. Those two share
     * their text after the code with I0101 and I0102, but the strings still differ because each
     * begins with its own code.
     */
    public interface C02 {
        //点击我的大学列表
        String C0112 = "C0112-点击我的大学列表";
        //进入【职业百科】页事件
        String C0201 = "C0201-进入【职业百科】页";
        //滑动职业百科列表事件
        String C0202 = "C0202-滑动职业百科列表";
    }

    /**
     * I03 has seven dwell-time events: I0302 and I0309 to I0314. Each declares its own 停留时长 key
     * constant, and all of them hold the same text "停留时长", so every one of these events sends the
     * same property name.
     */
    public interface I03 {
        //页面浏览事件
        String I0301 = "I0301-进入职业详情页";
        String I0301_k_职业名称 = "职业名称";
        //页面停留时长事件
        String I0302 = "I0302-职业详情页停留时长";
        /**
         * I0302 is the only dwell-time event in I03 that also carries a 职业名称 key.
         */
        String I0302_k_停留时长 = "停留时长";
        String I0302_k_职业名称 = "职业名称";
        //点击/滑动职业分类
        String I0303 = "I0303-点击/滑动职业分类";
        String I0303_k_分类名称 = "分类名称";
        //点击收藏按钮
        String I0304 = "I0304-点击收藏按钮";
        String I0304_k_职业名称 = "职业名称";
        String I0304_k_收藏结果 = "收藏结果";
        /**
         * The two 收藏结果 values hold the same texts as C0409's "收藏成功" and "取消收藏成功". A receiver
         * cannot tell them apart by value alone; only the event name separates them.
         */
        String I0304_v_收藏成功 = "收藏成功";
        String I0304_v_取消收藏成功 = "取消收藏成功";
        //点击默认视频播放按钮
        String I0305 = "I0305-点击默认视频播放按钮";
        String I0305_k_职业名称 = "职业名称";
        //点击课程章节列表
        String I0306 = "I0306-点击课程章节列表";
        String I0306_k_章节编号 = "章节编号";
        //点击横屏播放按钮
        String I0307 = "I0307-点击横屏播放按钮";
        //点击推荐专业
        String I0308 = "I0308-点击推荐专业";
        String I0308_k_专业名称 = "专业名称";
        //职业详情页-介绍停留时长
        String I0309 = "I0309-职业详情页-介绍停留时长";
        String I0309_k_停留时长 = "停留时长";
        //职业详情页-课程停留时长
        String I0310 = "I0310-职业详情页-课程停留时长";
        String I0310_k_停留时长 = "停留时长";
        //职业详情页-职业停留时长
        String I0311 = "I0311-职业详情页-职业停留时长";
        String I0311_k_停留时长 = "停留时长";
        //职业详情页-发展停留时长
        String I0312 = "I0312-职业详情页-发展停留时长";
        String I0312_k_停留时长 = "停留时长";
        //职业详情页-成为停留时长
        String I0313 = "I0313-职业详情页-成为停留时长";
        String I0313_k_停留时长 = "停留时长";
        //职业详情页-特质停留时长
        String I0314 = "I0314-职业详情页-特质停留时长";
        String I0314_k_停留时长 = "停留时长";
        //点击相关视频列表
        String I0315 = "I0315-点击相关视频列表";
        String I0315_k_视频名称 = "视频名称";
    }

    public interface I02 {
        //页面浏览事件
        String I0201 = "I0201-进入【职业搜索】页";
        //点击【搜索】按钮事件
        String I0202 = "I0202-点击【搜索】按钮";
        String I0202_k_搜索内容 = "搜索内容";
        //点击【清空输入框】按钮事件
        String I0203 = "I0203-点击【清空输入框】按钮";
        //点击历史记录标签
        String I0204 = "I0204-点击历史记录标签";
        //点击【清空历史记录】按钮事件
        String I0205 = "I0205-点击【清空历史记录】按钮";
        //页面浏览事件
        String I0206 = "I0206-进入【职业搜索结果】页";
        /**
         * I0206's two 页面来源 values have the same texts as G0206's values in the school-search
         * group.
         */
        String I0206_k_页面来源 = "页面来源";
        String I0206_v_关键词搜索 = "关键词搜索";
        String I0206_v_历史记录标签 = "历史记录标签";
        //点击职业搜索结果列表
        String I0207 = "I0207-点击职业搜索结果列表";
        //滑动职业搜索结果列表
        String I0208 = "I0208-滑动职业搜索结果列表";
    }

    public interface I01 {
        //页面浏览事件
        String I0101 = "I0101-进入【职业百科】页";
        //滑动职业百科列表
        String I0102 = "I0102-滑动职业百科列表";
        //点击职业列表
        String I0103 = "I0103-点击职业列表";
        /**
         * The key text "职业名称" is also declared by I0301, I0302, I0304, I0305 and C0412, each as a
         * separate constant with the same value.
         */
        String I0103_k_职业名称 = "职业名称";
        //点击职业对比
        String I0104 = "I0104-点击职业对比";
        //点击职业搜索按钮
        String I0105 = "I0105-点击职业搜索按钮";
        //点击职业分类
        String I0106 = "I0106-点击职业分类";
        String I0106_k_职业分类 = "职业分类";
        //点击【查看合作伙伴名单】按钮
        String I0107 = "I0107-点击【查看合作伙伴名单】按钮";
        //点击合作伙伴【关闭】按钮
        String I0108 = "I0108-点击合作伙伴【关闭】按钮";
    }

    public interface C01 {
        //页面浏览事件
        String C0101 = "C0101-进入【首页】";
        //点击首页八大按钮
        String C0102 = "C0102-点击首页八大按钮";
        /**
         * C0102's ten button values mostly use an uppercase _V_ marker, while C0102_v_按钮名称_职业对比
         * uses lowercase. A search for a key's values must match both cases.
         */
        String C0102_k_按钮名称 = "按钮名称";
        String C0102_V_按钮名称_专业库 = "专业库";
        String C0102_V_按钮名称_图书馆 = "图书馆";
        String C0102_V_按钮名称_推荐服务 = "推荐服务";
        String C0102_V_按钮名称_测一测 = "测一测";
        String C0102_V_按钮名称_职业专访 = "职业专访";
        String C0102_V_按钮名称_职业百科 = "职业百科";
        String C0102_V_按钮名称_选科查询 = "选科查询";
        String C0102_V_按钮名称_院校库 = "院校库";
        /**
         * This name omits the 按钮名称 segment that the other C0102 values have, yet by its C0102_V_
         * prefix it still belongs to that key.
         */
        String C0102_V_高考助手 = "高考助手";
        String C0102_v_按钮名称_职业对比 = "职业对比";
        //点击职业问答列表
        String C0103 = "C0103-点击千职鹤问答列表";
        //滑动为您推荐列表
        String C0107 = "C0107-滑动为您推荐列表";

        //点击「合作伙伴」列表
        String C0114 = "C0114-点击合作伙伴列表";
        //点击「合作伙伴」【查看更多】按钮
        String C0115 = "C0115-点击合伙伙伴【查看更多】按钮";
        //页面浏览事件-合作伙伴
        String C0116 = "C0116-进入【合作伙伴】页";
    }

    public interface L04 {
        //页面浏览事件
        String L0401 = "L0401-进入我的志愿表页";
        //点击志愿表列表事件
        String L0402 = "L0402-点击志愿表列表";
    }

    public interface L05 {
        //页面浏览事件
        String L0501 = "L0501-进入可填报院校列表页";
        //点击/滑动切换冲稳保分类
        String L0502 = "L0502-点击/滑动切换冲稳保分类";
        String L0502_k_进入分类 = "进入分类";
        /**
         * The array lists the same three texts as the single constants below, in the order 冲, 稳,
         * 保. Index 0 gives "冲", 1 gives "稳" and 2 gives "保", and any other index throws
         * ArrayIndexOutOfBoundsException. Unlike the strings, an array field is not a compile-time
         * constant.
         */
        String[] L0502_v_冲_稳_保 = {"冲", "稳", "保"};
        String L0502_v_冲 = "冲";
        String L0502_v_稳 = "稳";
        String L0502_v_保 = "保";
        //点击院校专业组列表
        String L0503 = "L0503-点击院校专业组列表";
        String L0503_k_点击院校名称 = "点击院校名称";
        //点击预览志愿表按钮
        String L0504 = "L0504-点击预览志愿表按钮";
        //点击院校地区筛选按钮
        String L0505 = "L0505-点击院校地区筛选按钮";
        //选择院校地区
        String L0506 = "L0506-选择院校地区";
        String L0506_k_选择院校地区 = "选择院校地区";
        //点击专业筛选按钮
        String L0507 = "L0507-点击专业筛选按钮";
        //选择专业大类
        String L0508 = "L0508-选择专业大类";
        String L0508_k_选择专业大类 = "选择专业大类";
    }

    public interface L06 {
        //页面浏览事件
        String L0601 = "L0601-进入专业目录弹窗页";
        //点击填报按钮
        String L0602 = "L0602-点击填报按钮";
        /**
         * L0602's only key names the school of the major being filled in, and the group fixes no
         * values for it.
         */
        String L0602_k_专业所属院校名称 = "专业所属院校名称";
    }

    public interface L07 {
        //进入预览志愿表页事件
        String L0701 = "L0701-进入预览志愿表页";
        //点击【编辑】按钮事件
        String L0702 = "L0702-点击【编辑】按钮";
        /**
         * L0702, L0703 and L0704 each declare a 按钮来源 key with the same two values, "专业列表" and
         * "院校列表". E0304 to E0306 use the same key text with only "院校".
         */
        String L0702_k_按钮来源 = "按钮来源";
        String L0702_v_专业列表 = "专业列表";
        String L0702_v_院校列表 = "院校列表";
        //点击【删除】按钮事件
        String L0703 = "L0703-点击【删除】按钮";
        String L0703_k_按钮来源 = "按钮来源";
        String L0703_v_专业列表 = "专业列表";
        String L0703_v_院校列表 = "院校列表";
        //长按拖拽排序事件
        String L0704 = "L0704-长按拖拽排序";
        String L0704_k_按钮来源 = "按钮来源";
        String L0704_v_专业列表 = "专业列表";
        String L0704_v_院校列表 = "院校列表";
        //点击院校列表事件
        String L0705 = "L0705-点击院校列表";
        //点击【保存志愿表】按钮事件
        String L0706 = "L0706-点击【保存志愿表】按钮";
    }

    public interface L08 {
        //页面浏览事件
        String L0801 = "L0801-进入选择专业页";
        //点击专业大类列表事件
        String L0802 = "L0802-点击专业大类列表";
        String L0802_k_选择专业大类 = "选择专业大类";
        //页面浏览事件
        String L0803 = "L0803-进入查看志愿表详情页";
        /**
         * L0803's 页面来源 values name the two ways into the detail page: the saved-list entry and
         * viewing right after saving.
         */
        String L0803_k_页面来源 = "页面来源";
        String L0803_v_我的志愿表列表 = "我的志愿表列表";
        String L0803_v_保存查看志愿表 = "保存查看志愿表";
        //点击修改志愿按钮事件
        String L0804 = "L0804-点击修改志愿按钮";
        //点击导出表格到本地按钮事件
        String L0805 = "L0805-点击导出表格到本地按钮";
    }

    /**
     * K03 and K02 each define one event with the identical text "点击推荐职业列表" after the code, plus a
     * 点击职业 key of the same text. K0407 in K04 shares that event text but has no key.
     */
    public interface K03 {
        //点击推荐职业列表
        String K0301 = "K0301-点击推荐职业列表";
        String K0301_k_点击职业 = "点击职业";
    }

    public interface K02 {
        //点击推荐职业列表
        String K0201 = "K0201-点击推荐职业列表";
        String K0201_k_点击职业 = "点击职业";
    }

    public interface K01 {
        //页面浏览事件
        String K0101 = "K0101-进入【测一测】页";
        //点击测试列表
        String K0102 = "K0102-点击测试列表";
        /**
         * K0102's 测试类型 key has three values, one per test.
         */
        String K0102_k_测试类型 = "测试类型";
        String K0102_v_兴趣测试 = "兴趣测试";
        String K0102_v_职业价值观测试 = "职业价值观测试";
        String K0102_v_性格测试 = "性格测试";
    }

    public interface K04 {
        //页面浏览事件
        String K0401 = "K0401-进入职业价值测试介绍页";
        //页面浏览事件
        String K0402 = "K0402-进入职业价值测试引导页";
        //进入编辑状态
        String K0403 = "K0403-进入编辑状态";
        //点击删除按钮
        String K0404 = "K0404-点击删除按钮";
        //点击测试【完成】按钮
        String K0405 = "K0405-点击测试【完成】按钮";
        //页面浏览事件
        String K0406 = "K0406-进入【价值观测试结果】页";
        //点击推荐职业列表
        String K0407 = "K0407-点击推荐职业列表";
        //价值观测试过程停留时间
        String K0408 = "K0408-价值观测试过程停留时间";
        /**
         * K0408's key is the same "停留时长" text used by the I03 and H03 dwell-time events.
         */
        String K0408_k_停留时长 = "停留时长";
    }

    /**
     * C05-图书馆
     */
    public interface C05 {
        /**
         * C0501-进入图书馆页
         */
        String C0501 = "C0501-进入图书馆页";

        /**
         * C0502-点击图书馆分类
         */
        String C0502 = "C0502-点击图书馆分类";
        /**
         * This key holds the same text as I0303_k_分类名称.
         */
        String C0502_k_分类名称 = "分类名称";

        /**
         * C0503-滑动图书馆分类
         */
        String C0503 = "C0503-滑动图书馆分类";

        /**
         * C0504-进入文章详情页
         */
        String C0504 = "C0504-进入文章详情页";
        /**
         * C0504 declares two keys: 进入入口, with two values, and 文章ID. No values are fixed for 文章ID,
         * so its value is supplied at the call site.
         */
        String C0504_k_进入入口 = "进入入口";
        String C0504_v_最新文章 = "最新文章";
        String C0504_v_分类详情 = "分类详情";
        String C0504_k_文章ID = "文章ID";
    }

    /**
     * C06-高考助手
     */
    public interface C06 {
        /**
         * C0601-进入高考助手页
         */
        String C0601 = "C0601-进入高考助手页";

        /**
         * C0602-点击志愿填报
         */
        String C0602 = "C0602-点击志愿填报";

        /**
         * C0603-点击选科查询
         */
        String C0603 = "C0603-点击选科查询";
    }

    public interface C04 {
        /**
         * C0402-点击【查询】按钮
         */
        String C0402 = "C0402-点击查询按钮";
        /**
         * The constant is named for a subject combination but holds "按钮名称", the same key text as
         * C0102_k_按钮名称. The string held here is what is sent as the key.
         */
        String C0402_k_查询组合 = "按钮名称";
        /**
         * The $ in each name stands for the + in its value, since + cannot appear in a Java
         * identifier; for example, 物理$化学$地理 holds "物理+化学+地理". The ten combinations pair 物理 or 历史
         * with each of the same five pairs: 化学地理, 化学政治, 化学生物, 生物地理 and 生物政治.
         */
        String C0402_v_查询组合_物理$化学$地理 = "物理+化学+地理";
        String C0402_v_查询组合_物理$化学$政治 = "物理+化学+政治";
        String C0402_v_查询组合_物理$化学$生物 = "物理+化学+生物";
        String C0402_v_查询组合_物理$生物$地理 = "物理+生物+地理";
        String C0402_v_查询组合_物理$生物$政治 = "物理+生物+政治";
        String C0402_v_查询组合_历史$化学$地理 = "历史+化学+地理";
        String C0402_v_查询组合_历史$化学$政治 = "历史+化学+政治";
        String C0402_v_查询组合_历史$化学$生物 = "历史+化学+生物";
        String C0402_v_查询组合_历史$生物$地理 = "历史+生物+地理";
        String C0402_v_查询组合_历史$生物$政治 = "历史+生物+政治";

        /**
         * C0402 declares three keys: 按钮名称 (above), 查询结果 and 点击结果. Each is followed by its own two
         * values, and one of the 查询结果 values uses the uppercase _V_ marker.
         */
        String C0402_k_查询结果 = "查询结果";
        String C0402_v_查询结果_选科次数不足 = "选科次数不足";
        String C0402_V_查询结果_进入选科查询结果页 = "进入选科查询结果页";

        String C0402_k_点击结果 = "点击结果";
        String C0402_v_点击结果_立即开通 = "立即开通";
        String C0402_v_点击结果_取消按钮 = "取消按钮";

        /**
         * Its name places it under C0402 with a 专业名称 segment, while the group's only 专业名称 key is
         * C0408_k_专业名称.
         */
        String C0402_v_专业名称_记录专业名称 = "记录专业名称";

        /**
         * C0403-弹出【选科次数不足】弹窗
         */
        String C0403 = "C0403-弹出选科次数不足弹窗";

        /**
         * C0404-点击【添加剩余选科次数】按钮
         */
        String C0404 = "C0404-点击【添加剩余选科次数】按钮";

        /**
         * C0405-点击历史记录列表
         */
        String C0405 = "C0405-点击历史记录列表";

        /**
         * C0406-进入选科查询结果-专业列表
         */
        String C0406 = "C0406-进入选科查询结果-专业列表";
        //滑动选科查询结果-专业列表
        String C0407 = "C0407-滑动选科查询结果-专业列表";

        //点击选科查询结果-专业列表
        String C0408 = "C0408-点击选科查询结果-专业列表";
        String C0408_k_专业名称 = "专业名称";
        //点击收藏按钮
        String C0409 = "C0409-点击收藏按钮";
        /**
         * C0409's 收藏结果 values repeat I0304's texts.
         */
        String C0409_k_收藏结果 = "收藏结果";
        String C0409_v_收藏结果_收藏成功 = "收藏成功";
        String C0409_v_收藏结果_取消收藏成功 = "取消收藏成功";

        //进入选科查询结果-职业列表
        String C0410 = "C0410-进入选科查询结果-职业列表";

        //滑动选科查询结果-职业列表
        String C0411 = "C0411-滑动选科查询结果-职业列表";

        //点击选科查询结果-职业列表
        String C0412 = "C0412-点击选科查询结果-职业列表";
        String C0412_k_职业名称 = "职业名称";
    }

    public interface G01 {
        //页面浏览事件
        String G0101 = "G0101-进入【院校库】页";
        //点击【院校搜索】按钮
        String G0102 = "G0102-点击【院校搜索】按钮";
        //点击筛选功能
        String G0103 = "G0103-点击筛选功能";
        /**
         * The three 筛选类型 values name the filters G0103 reports. Each constant name repeats the key
         * segment before the value.
         */
        String G0103_k_筛选类型 = "筛选类型";
        String G0103_v_筛选类型_院校地区 = "院校地区";
        String G0103_v_筛选类型_院校层次 = "院校层次";
        String G0103_v_筛选类型_院校类型 = "院校类型";
        //点击院校列表
        String G0104 = "G0104-点击院校列表";
        //滑动院校列表
        String G0105 = "G0105-滑动院校列表";
    }

    /**
     * F01-升级
     */
    public interface F01 {
        //弹出【提示升级】弹窗
        String F0101 = "F0101弹出【提示升级】弹窗";
        //关闭提示升级弹窗
        String F0102 = "F0102关闭提示升级弹窗";
        //点击提示升级-【立即升级】按钮
        String F0103 = "F0103点击提示升级-【立即升级】按钮";
        //弹出【强制升级】弹窗
        String F0104 = "F0104弹出【强制升级】弹窗";
        //点击强制升级-【立即升级】按钮
        String F0105 = "F0105点击强制升级-【立即升级】按钮";
        //强制升级安装包下载完成
        String F0106 = "F0106强制升级安装包下载完成";
        //升级安装包下载完成
        String F0107 = "F0107升级安装包下载完成";
    }

    /**
     * D01-问答
     */
    public interface D01 {
        //进入【问答】页事件
        String D0101 = "D0101进入【问答】页";
        //滑动问答列表
        String D0102 = "D0102滑动问答列表";
        //点击问答列表
        String D0104 = "D0104点击问答列表";
        /**
         * D0104 and its key come before D0103 in the source. Declaration order in an interface has
         * no effect, so groups can be read out of numeric order.
         */
        String D0104_k_问答ID = "问答ID";
        //点击【消息通知】按钮事件
        String D0103 = "D0103点击【消息通知】按钮";
        /**
         * D0103's 按钮来源 values show that the button is reached from two pages, 首页 and 问答页.
         */
        String D0103_k_按钮来源 = "按钮来源";
        String D0103_v_首页 = "首页";
        String D0103_v_问答页 = "问答页";
        //点击【发布提问】
        String D0105 = "D0105点击【发布提问】按钮";
        /**
         * D0105's 去往页面 key has three values, one for each page or popup the button leads to.
         */
        String D0105_k_去往页面 = "去往页面";
        String D0105_v_登录页 = "登录页";
        String D0105_v_发布提问页 = "发布提问页";
        String D0105_v_弹出发布准则 = "弹出发布准则";
    }

    /**
     * E06-浏览历史
     */
    public interface E06 {
        //进入【浏览历史】页事件
        String E0601 = "E0601进入【浏览历史】页";
        //点击【浏览历史】列表
        String E0602 = "E0602点击【浏览历史】列表";
        /**
         * This key holds the same "点击职业" text as the K0201 and K0301 keys.
         */
        String E0602_k_点击职业 = "点击职业";
    }

    /**
     * L03-志愿填报
     */
    public interface L03 {
        //页面浏览事件
        String L0301 = "L0301-进入志愿填报页";
        //点击编辑志愿信息按钮
        String L0302 = "L0302-点击编辑志愿信息按钮";
        //点击院校优先填报
        String L0303 = "L0303-点击院校优先填报";
        //点击专业优先填报
        String L0304 = "L0304-点击专业优先填报";
        //选择批次
        String L0305 = "L0305-选择批次";
        /**
         * L0305's key repeats the event text "选择批次", and its two values are the batches 专科批 and
         * 本科批.
         */
        String L0305_k_选择批次 = "选择批次";
        String L0305_v_专科批 = "专科批";
        String L0305_v_本科批 = "本科批";
    }

    public interface L02 {
        //页面浏览事件
        String L0201 = "L0201-进入志愿填报完善/修改信息页";
        String L0201_k_进入入口 = "进入入口";
        String L0201_v_修改资料 = "修改资料";
        String L0201_v_初次完善资料 = "初次完善资料";
        //点击保存按钮
        String L0202 = "L0202-点击保存按钮";
        /**
         * L0202 declares three keys and no value constants, so each of its property values is
         * supplied at the call site.
         */
        String L0202_k_填写再选 = "填写再选";
        String L0202_k_填写分数 = "填写分数";
        String L0202_k_填写首选 = "填写首选";
    }

    public interface L01 {
        //点击首页志愿填报按钮
        String L0101 = "L0101-点击首页志愿填报按钮";
        /**
         * The name ends at the _k_ marker with nothing after it. The key it holds is "进入入口", the
         * same text as L0201, H0301, G0301 and C0504 use for their entry keys.
         */
        String L0101_k_ = "进入入口";
    }

    /**
     * H01-专业库
     */
    public interface H01 {
        //进入【专业列表】事件
        String H0101 = "H0101-进入专业列表";
        //点击专业列表-专业分类
        String H0102 = "H0102-点击专业分类";
        //滑动专业分类
        String H0103 = "H0103-滑动专业分类";
        //点击专业列表
        String H0104 = "H0104-点击专业列表";
        //滑动专业列表
        String H0105 = "H0105-滑动专业列表";
        //点击【专业搜索】按钮事件
        String H0106 = "H0106-点击【专业搜索】按钮";
    }

    /**
     * H-专业库-专业搜索页
     */
    public interface H02 {
        //页面浏览事件
        String H0201 = "H0201-进入【专业搜索】页";
        //点击【搜索】按钮事件
        String H0202 = "H0202-点击【搜索】按钮";
        //点击【清空输入框】按钮事件
        String H0203 = "H0203-点击【清空输入框】按钮";
        //点击历史记录标签
        String H0204 = "H0204-点击历史记录标签";
        //页面浏览事件
        String H0206 = "H0206-进入【专业搜索结果】页";
        //点击专业搜索结果列表
        String H0207 = "H0207-点击专业搜索结果列表";
        //滑动专业搜索结果列表
        String H0208 = "H0208-滑动专业搜索结果列表";
    }

    /**
     * H03 spans H0301 to H0321. H0302 and H0303 both carry a 用户状态 key with the same three values,
     * and H0312 and H0313 both carry 页面来源 with the same two texts, declared separately for each
     * event.
     */
    public interface H03 {
        //进入专业详情页-专业介绍
        String H0301 = "H0301-进入专业详情页-专业介绍";
        String H0301_k_专业名称 = "专业名称";
        /**
         * H0301's 进入入口 key has nine values. Three are plain sources, and six name a page and a
         * section joined by a hyphen, such as "院校详情页-特色专业". The constant names use _ where the
         * texts use -.
         */
        String H0301_k_进入入口 = "进入入口";
        String H0301_v_专业搜索结果 = "专业搜索结果";
        String H0301_v_院校详情页 = "院校详情页";
        //详情页-特色专业
        String H0301_v_院校详情页_特色专业 = "院校详情页-特色专业";
        //详情页-历年录取专业
        String H0301_v_院校详情页_历年录取专业 = "院校详情页-历年录取专业";
        //详情页-招生计划
        String H0301_v_院校详情页_招生计划 = "院校详情页-招生计划";
        //专业详情页-选考建议
        String H0301_v_专业详情页_选考建议 = "专业详情页-选考建议";
        //专业详情页-就业信息
        String H0301_v_专业详情页_就业信息 = "专业详情页-就业信息";
        //首页底部我的大学
        String H0301_v_首页底部我的大学 = "首页底部我的大学";
        //职业详情页-成为
        String H0301_v_职业详情页_成为 = "职业详情页-成为";

        //进入专业详情页-选考建议
        String H0302 = "H0302-进入专业详情页-选考建议";
        String H0302_k_用户状态 = "用户状态";
        String H0302_v_VIP = "VIP";
        String H0302_v_非VIP = "非VIP";
        String H0302_v_未登录 = "未登录";
        //进入专业详情页-就业信息
        String H0303 = "H0303-进入专业详情页-就业信息";
        String H0303_k_用户状态 = "用户状态";
        String H0303_v_VIP = "VIP";
        String H0303_v_非VIP = "非VIP";
        String H0303_v_未登录 = "未登录";
        //点击展开按钮事件
        String H0304 = "H0304-点击专业详情页展开按钮";
        String H0304_k_按钮来源 = "按钮来源";
        String H0304_v_专业文字介绍 = "专业文字介绍";
        String H0304_v_培养目标 = "培养目标";
        String H0304_v_培养要求 = "培养要求";
        String H0304_v_学习课程 = "学习课程";
        String H0304_v_选科要求 = "选科要求";
        //点击选考要求列表
        String H0305 = "H0305-点击选考要求列表";
        //点击推荐学校
        String H0306 = "H0306-点击推荐学校";
        String H0306_k_学校名称 = "学校名称";
        //点击相近专业
        String H0307 = "H0307-点击相近专业";
        //点击推荐职业
        String H0308 = "H0308-点击推荐职业";
        //选考建议-推荐大学页-事件
        String H0309 = "H0309-进入选科建议-推荐大学页";
        //选考建议-推荐大学列表-滑动事件
        String H0310 = "H0310-滑动选科建议-推荐大学列表";

        //选考建议-推荐大学列表-点击事件
        String H0311 = "H0311-点击选科建议-推荐大学列表";
        String H0311_k_学校名称 = "学校名称";
        //点击【登录】按钮事件
        String H0312 = "H0312-点击【登录】按钮";
        String H0312_k_页面来源 = "页面来源";
        /**
         * The v1 and v2 markers number the values instead of using the plain _v_ form. The texts
         * are identical to H0313's v1 and v2.
         */
        String H0312_v1_选考建议 = "专业详情-选考建议";
        String H0312_v2_就业信息 = "专业详情-就业信息";
        //点击【开通会员】按钮事件
        String H0313 = "H0313-点击【开通会员】按钮";
        String H0313_k_页面来源 = "页面来源";
        String H0313_v1_选考建议 = "专业详情-选考建议";
        String H0313_v2_就业信息 = "专业详情-就业信息";
        //点击【收藏】按钮事件
        String H0314 = "H0314-点击【收藏】按钮";
        /**
         * The value "进入登录流程" appears in both H0314 and H0315. B0101's 登录入口 values name those same
         * detail-page buttons.
         */
        String H0314_k_结果 = "结果";
        String H0314_v_收藏成功 = "收藏成功";
        String H0314_v_取消收藏 = "取消收藏";
        String H0314_v_进入登录流程 = "进入登录流程";
        //点击【反馈】按钮事件
        String H0315 = "H0315-点击【反馈】按钮";
        String H0315_k_结果 = "结果";
        String H0315_v_进入登录流程 = "进入登录流程";
        String H0315_v_进入反馈页 = "进入反馈页";
        //专业详情页停留时长
        String H0316 = "H0316-专业详情页停留时长";
        /**
         * H0316 carries both 停留时长 and 专业名称, while H0317 to H0319 carry only 停留时长.
         */
        String H0316_k_停留时长 = "停留时长";
        String H0316_k_专业名称 = "专业名称";
        //专业详情页-专业介绍停留时长
        String H0317 = "H0317-专业详情页-专业介绍停留时长";
        String H0317_k_停留时长 = "停留时长";
        //专业详情页-选考建议停留时长
        String H0318 = "H0318-专业详情页-选考建议停留时长";
        String H0318_k_停留时长 = "停留时长";
        //专业详情页-就业信息停留时长
        String H0319 = "H0319-专业详情页-就业信息停留时长";
        String H0319_k_停留时长 = "停留时长";
        //点击专业收藏按钮
        String H0320 = "H0320-点击专业收藏按钮";
        //点击专业分享按钮
        String H0321 = "H0321-点击专业分享按钮";
    }

    /**
     * G02 has the same structure as I02, with events 0201 to 0208; G0202 and G0206 carry the same
     * key texts as I0202 and I0206.
     */
    public interface G02 {
        //页面浏览事件
        String G0201 = "G0201-进入【院校搜索】页";
        //点击【搜索】按钮事件
        String G0202 = "G0202-点击【搜索】按钮";
        String G0202_k_搜索内容 = "搜索内容";
        //点击【清空输入框】按钮事件
        String G0203 = "G0203-点击【清空输入框】按钮";
        //点击历史记录标签
        String G0204 = "G0204-点击历史记录标签";
        //点击【清空历史记录】按钮事件
        String G0205 = "G0205-点击【清空历史记录】按钮";
        //页面浏览事件
        String G0206 = "G0206-进入【院校搜索结果】页";
        String G0206_k_页面来源 = "页面来源";
        String G0206_v_关键词搜索 = "关键词搜索";
        String G0206_v_历史记录标签 = "历史记录标签";
        //点击院校搜索结果列表
        String G0207 = "G0207-点击院校搜索结果列表";
        //滑动院校搜索结果列表
        String G0208 = "G0208-滑动院校搜索结果列表";
    }

    public interface G03 {
        //进入院校详情页
        String G0301 = "G0301-进入院校详情页";
        /**
         * G0301 declares the keys 进入入口 and 院校名称. Its four 进入入口 values cover search, the list and
         * two sections of the major detail page.
         */
        String G0301_k_进入入口 = "进入入口";
        String G0301_k_院校名称 = "院校名称";
        String G0301_v_院校搜索 = "院校搜索";
        String G0301_v_院校列表 = "院校列表";
        //专业详情页-推荐学校
        String G0301_v_专业详情页_推荐学校 = "专业详情页-推荐学校";
        //专业详情页-选考推荐
        String G0301_v_专业详情页_选考推荐 = "专业详情页-选考推荐";
        //进入院校简介页事件
        String G0302 = "G0302-进入院校详情页-简介";
        //进入院校排行事件
        String G0303 = "G0303-进入院校详情页-排行";
        //进入院校招生
        String G0304 = "G0304-进入院校详情页-招生";
        //进入院校就业
        String G0305 = "G0305-进入院校详情页-就业";
        //点击【展开全部】按钮事件
        String G0306 = "G0306-点击【展开全部】按钮";
        /**
         * G0306 has six 按钮来源 values, each naming a section that can be expanded.
         */
        String G0306_k_按钮来源 = "按钮来源";
        String G0306_v_学科评估 = "学科评估";
        String G0306_v_双一流学科 = "双一流学科";
        String G0306_v_特色专业 = "特色专业";
        String G0306_v_院校介绍 = "院校介绍";
        String G0306_v_历年录取专业 = "历年录取专业";
        String G0306_v_就业地区流向 = "就业地区流向";
        //点击院校招生信息
        String G0307 = "G0307-点击院校招生信息";
        String G0307_k_点击类型 = "点击类型";
        String G0307_v_招生办电话 = "招生办电话";
        String G0307_v_招生办网址 = "招生办网址";
        //左右滑动院校风光图片
        String G0308 = "G0308-左右滑动院校风光图片";
        //点击院校风光图片
        String G0309 = "G0309-点击院校风光图片";
        //点击特色专业列表
        String G0310 = "G0310-点击特色专业列表";
        //点击历年录取专业列表
        String G0311 = "G0311-点击历年录取专业列表";
        //点击招生计划列表
        String G0312 = "G0312-点击招生计划列表";
        //院校详情页停留时长
        String G0313 = "G0313-院校详情页停留时长";
        /**
         * Like H0316, G0313 carries a dwell time together with a name key.
         */
        String G0313_k_停留时长 = "停留时长";
        String G0313_k_院校名称 = "院校名称";
        //点击院校收藏按钮
        String G0314 = "G0314-点击院校收藏按钮";
        //点击院校分享按钮
        String G0315 = "G0315-点击院校分享按钮";
    }

    public interface B08 {
        //进入【登录完善信息】页事件
        String B0807 = "B0807-进入【登录完善信息】页";
        /**
         * B0807's 触发来源 has six values. One text ends in full-width brackets, "（页面）", which its
         * constant name leaves out, so the name and the text differ.
         */
        String B0807_k_触发来源 = "触发来源";
        String B0807_v_账号密码登录 = "账号密码登录";
        String B0807_v_短信验证码登录 = "短信验证码登录";
        String B0807_v_手机号一键登录 = "手机号一键登录（页面）";
        String B0807_v_微信绑定手机号验证成功 = "微信绑定手机号验证成功";
        String B0807_v_微信登录 = "微信登录";
        String B0807_v_学号绑定手机号验证成功 = "学号绑定手机号验证成功";
        //点击【完成】按钮事件
        String B0808 = "B0808-点击【完成】按钮";
    }

    public interface B05 {
        //输入并发送手机验证码的结果
        String B05010_v_成功发送短信验证码 = "成功发送短信验证码";
        String B05010_v_手机号已绑定其他学号 = "手机号已绑定其他学号";
        //点击【登录】按钮事件
        String B0502 = "B0502-点击【登录】按钮";
        //登录成功事件
        String B0503 = "B0503-账号密码登录成功";
        //登录失败事件
        String B0504 = "B0504-账号密码登录失败";
        String B0504_k_失败原因 = "失败原因";
        String B0504_v_学号或用户名不正确 = "学号或用户名不正确";
        /**
         * The constant names replace each message's punctuation with underscores. This text holds
         * a full-width comma and an ASCII "!", so the exact text cannot be rebuilt from the name.
         */
        String B0504_v_密码已过期_请联系客服 = "密码已过期，请联系客服!";
        String B0504_v_密码不正确请重新输入 = "密码不正确请重新输入";
        String B0504_v_请绑定手机号 = "请绑定手机号";
        //页面浏览事件
        String B0509 = "B0509-账号密码登录进入【绑定手机号】页";
        //点击【下一步】按钮事件
        String B0510 = "B0510-点击【下一步】按钮";
        String B0510_k_验证结果 = "验证结果";
        //点击【返回】按钮事件
        String B0511 = "B0511-点击【返回】按钮";
        //点击【联系客服】按钮事件
        String B0512 = "B0512-点击【联系客服】按钮";
    }

    public interface B09 {
        //进入【输入验证码】页事件
        String B0901 = "B0901-进入【输入验证码】页";
        //检验验证码事件
        String B0902 = "B0902-检验验证码";
        //学号绑定手机号验证成功事件
        String B0903 = "B0903-学号绑定手机号验证成功";
        //学号绑定手机号验证失败事件
        String B0904 = "B0904-学号绑定手机号验证失败";
        /**
         * B0904's three 失败提示 values are full messages containing full-width commas, and their
         * names again swap the punctuation for underscores.
         */
        String B0904_k_失败提示 = "失败提示";
        String B0904_v_验证码错误_请重新输入 = "验证码错误，请重新输入";
        String B0904_v_错误次数太多_请稍后重试 = "错误次数太多，请稍后重试";
        String B0904_v_访问太频繁_请稍后再试 = "访问太频繁，请稍后再试";
        //学号绑定手机号进入完善信息流程事件
        String B0905 = "B0905-学号绑定手机号进入完善信息流程";
        //点击【返回】按钮事件
        String B0906 = "B0906-点击【返回】按钮";
        //点击【联系客服】按钮事件
        String B0907 = "B0907-点击【联系客服】按钮";
        //点击【重新发送】按钮事件
        String B0908 = "B0908-点击【重新发送】按钮";
    }

    public interface B01 {
        /**
         * B01-触发登录流程
         */
        String B0101 = "B0101-触发登录流程";
        /**
         * B0101's 登录入口 values all start with "专业详情-" and name the feedback, favourite and login
         * buttons, which H03 tracks as H0315, H0314 and H0312.
         */
        String B0101_k_登录入口 = "登录入口";
        String B0101_v_专业详情_反馈按钮 = "专业详情-反馈按钮";
        String B0101_v_专业详情_收藏按钮 = "专业详情-收藏按钮";
        String B0101_v_专业详情_登录按钮 = "专业详情-登录按钮";
    }
}
