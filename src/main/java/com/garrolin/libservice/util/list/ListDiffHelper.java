/*
 * Filters a newly fetched page against items already shown, comparing an identity key: the post id
 * for Blog, the list id for CollectionList, and the object's own equals and hashCode for anything
 * else. One shared instance keeps no state.
 */
package com.garrolin.libservice.util.list;

import com.garrolin.libservice.server.entity.community.Blog;
import com.garrolin.libservice.server.entity.community.CollectionList;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 分页加载时去掉已在列表中的条目（帖子按 postId，书单按 listId）
 */
public final class ListDiffHelper {
    private static final ListDiffHelper INSTANCE = new ListDiffHelper();

    private ListDiffHelper() {
    }

    public static ListDiffHelper getInstance() {
        return INSTANCE;
    }

    /**
     * fresh 中不在 old 里的条目，保持顺序
     */
    public <T> List<T> removeDuplicates(List<T> old, List<T> fresh) {
        List<T> result = new ArrayList<>();
        if (fresh == null) {
            return result;
        }
        // Keys from old and fresh go into one set, so duplicates inside the fresh page are dropped
        // as well; old [A] with fresh [B, A, B] gives [B].
        Set<Object> keys = new HashSet<>();
        if (old != null) {
            for (T item : old) {
                keys.add(key(item));
            }
        }
        for (T item : fresh) {
            if (keys.add(key(item))) {
                result.add(item);
            }
        }
        return result;
    }

    private static Object key(Object item) {
        if (item instanceof Blog) {
            return ((Blog) item).getPostId();
        }
        if (item instanceof CollectionList) {
            return ((CollectionList) item).getListId();
        }
        return item;
    }
}
