package com.dornevo.itaoke.ui.request;

/**
 * 热门搜索词（与 SearchTagRequest 同一接口）。
 */
public class SEARCH_TAGRequest extends SearchTagRequest {
}
