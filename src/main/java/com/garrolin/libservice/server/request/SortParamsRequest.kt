package com.garrolin.libservice.server.request

/**
 * 分类参数：channel 0 为一级分类，subClass 为上级分类或书籍类型
 */
class SortParamsRequest(
    val channel: Int,
    val gender: Int,
    val page: Int,
    val subClass: String? = null
)
