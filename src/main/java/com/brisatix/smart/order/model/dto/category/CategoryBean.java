package com.brisatix.smart.order.model.dto.category;

import java.util.List;

import lombok.Getter;

/**
 * The category list as the backend answers it (result/categoryList_*.json): its categories under
 * "data".
 */
@Getter
public class CategoryBean {
    private List<CategoryDTO> data;
}
