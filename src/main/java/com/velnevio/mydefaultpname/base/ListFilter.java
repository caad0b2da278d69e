package com.velnevio.mydefaultpname.base;

import java.util.List;

/** Narrows a list of items to those matching the search text. */
public interface ListFilter {
    List<Object> filter(List<?> items, String query);
}
