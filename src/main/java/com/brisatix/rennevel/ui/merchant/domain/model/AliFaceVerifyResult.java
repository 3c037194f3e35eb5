package com.brisatix.rennevel.ui.merchant.domain.model;

import com.brisatix.rennevel.data.model.IBean;

import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * 阿里人脸认证
 * </p>
 *
 */
@Data
@Accessors(chain = true)
public class AliFaceVerifyResult implements IBean {


    /**
     * 是否通过实名验证
     */
    private boolean result;
    /**
     * 结果描述
     */
    private String  message;
    /**
     * 详细信息
     */
    private Map<String, Object> detail;
    /**
     * 是否为风险主体
     */
    private boolean riskSubjectExist;
    /**
     * 是否需要审核
     */
    private boolean isNeedReview;
    /**
     * 人脸结果
     */
    private ValidateFaceResult.Face face;


}
