package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 人脸认证详情bean
 **/
@Data
@Accessors(chain = true)
public class FaceDetailResult implements IBean, Serializable {

    /**
     * id
     */
    private long id;
    /**
     * 认证主体id
     */
    private String subject_biz_id;
    /**
     * 认证主体类型
     */
    private int subject_biz_type;
    /**
     * 人脸截图地址
     */
    private String screen_shot_url;
    /**
     * 身份证正面照片地址
     */
    private String id_card_front_url;
    /**
     * 姓名
     */
    private String name;
    /**
     * 身份证号码
     */
    private String identity;
    /**
     * 状态
     */
    private int status_code;
    /**
     * 校验平台
     */
    private String validation_platform;
    /**
     * 人脸认证结果详情
     */
    private String content;
    /**
     * 是否已经同步
     */
    private int sync;
    /**
     * 采集认证平台
     */
    private String platform;
    /**
     * 编辑记录的时间戳
     */
    private long mtime;
    /**
     * 认证时间戳
     */
    private long ctime;
    /**
     * 软件版本
     */
    private String version;
    /**
     * 状态码
     */
    private String code;
    /**
     * 状态描述信息
     */
    private String message;
    /**
     * 攻击风险评分
     */
    private String score;
    /**
     * 是否攻击
     */
    private Boolean is_attack;


}
