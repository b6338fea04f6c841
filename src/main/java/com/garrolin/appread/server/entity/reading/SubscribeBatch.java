/*
 * Groups a list of chapters into one batch-subscription option identified by a tier index. From
 * that list it computes what the option needs: the joined chapter ids, whether the tier is
 * enabled, the first locked chapter, how many chapters are locked and their summed prices. Each
 * computation walks chapters again on every call, so results follow any later setChapters call.
 * Pricing counts only locked chapters and passes each price with the discount to
 * TextFormatter.getDiscountPrice. isFull switches getTotal over to the getOriTotal sum.
 */
package com.garrolin.appread.server.entity.reading;

import com.garrolin.libservice.util.text.IdJoiner;
import com.garrolin.libservice.server.entity.read.Chapter;
import com.garrolin.libservice.util.text.TextFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>类描述：订阅批次</p>
 */
public class SubscribeBatch {
    private List<Chapter> chapters;
    private String name;
    private int index;
    private double discount;
    private boolean enable;
    /**
     * Set only through the four-argument constructor; the two-argument one leaves it false and
     * discount at zero.
     */
    private boolean isFull=false;

    public SubscribeBatch(List<Chapter> chapters, int index, double discount,boolean isFull) {
        this.chapters = chapters;
        this.index = index;
        this.discount = discount;
        this.isFull = isFull;
    }

    public SubscribeBatch(List<Chapter> chapters, int index) {
        this.chapters = chapters;
        this.index = index;
    }

    /**
     * @return 章节id列表
     */
    public String getChapterIds() {
        // Builds one decimal id string per chapter in list order. A null or empty list yields an
        // empty list, which is still passed to IdJoiner.join.
        List<String> list = new ArrayList<>();
        if (chapters != null && chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                list.add(String.valueOf(chapters.get(i).getChapterId()));
            }
        }
        return IdJoiner.join(list);
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    /**
     * @return 是否可以点击
     */
    public boolean getEnable() {
        // Tier thresholds: index 0 needs at least 20 chapters, 1 at least 100, 2 at least 200, and
        // 3 or 4 any non-empty list. Other indexes are never enabled. chapters must be non-null
        // for indexes 0 to 2.
        if (index == 0) {
            return chapters.size() >= 20;
        } else if (index == 1) {
            return chapters.size() >= 100;
        } else if (index == 2) {
            return chapters.size() >= 200;
        } else if (index == 3 || index == 4) {
            return chapters != null && chapters.size() > 0;
        } else {
            return false;
        }
    }

    /**
     * @return 批量订阅列表中，第一个上锁章节
     */
    public Chapter getFirstLock() {
        // Returns the earliest locked chapter in list order, or null when none is locked or the
        // list is null or empty.
        if (chapters != null && chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (chapter.isLock()) {
                    return chapter;
                }
            }
        }
        return null;
    }

    public int getIndex() {
        return index;
    }

    /**
     * @return 批量订阅中要支付的章节个数
     */
    public int getLockCount() {
        if (chapters != null && chapters.size() > 0) {
            int count = 0;
            for (int i = 0; i < chapters.size(); i++) {
                if (chapters.get(i).isLock()) {
                    count++;
                }
            }
            return count;
        }
        return 0;
    }

    public String getName() {
        return name;
    }

    /**
     * @return 批量订阅中上锁章节按原价计算的总价
     */
    public int getOriTotal() {
        int price = 0;
        if (chapters != null && chapters.size() > 0) {
            for (int i = 0; i < chapters.size(); i++) {
                Chapter chapter = chapters.get(i);
                if (chapter.isLock()) {
                    price += TextFormatter.getDiscountPrice(chapter.getOrigPrice(), discount);
                }
            }
        }
        return price;
    }

    /**
     * @return 批量订阅中上锁章节总价
     */
    public int getTotal() {
        // With isFull set, the total is the getOriTotal sum over getOrigPrice using the raw
        // discount, not the bounded discount used in the branch below.
        if(isFull){
            return getOriTotal();
        }else {
            int price = 0;
            if (chapters != null && chapters.size() > 0) {
                for (int i = 0; i < chapters.size(); i++) {
                    Chapter chapter = chapters.get(i);
                    if (chapter.isLock()) {
                        // Only a discount strictly between 0 and 1 is applied; 0, 1, negatives and
                        // values above 1 all fall back to 1.0. For example, discount 0.8 passes
                        // 0.8 with getPrice, while discount 0 passes 1.0.
                        price += discount>0&&discount<1?TextFormatter.getDiscountPrice(chapter.getPrice(), discount):TextFormatter.getDiscountPrice(chapter.getPrice(), 1.0);
                    }
                }
            }
            return price;
        }

    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }
}
