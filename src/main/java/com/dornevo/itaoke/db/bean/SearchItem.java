/*
 * greenDAO entity holding one text value with a database-assigned key.
 */
package com.dornevo.itaoke.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One stored search term.
 */
@Entity
public class SearchItem {
    /**
     * A boxed Long, so a null id on insert lets the database assign the next autoincrement key,
     * while an id that is already set is used as given.
     */
    @Id(autoincrement = true)
    private Long id;
    private String item;

    public SearchItem(Long id, String item) {
        this.id = id;
        this.item = item;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getItem() {
        return this.item;
    }

    public void setItem(String item) {
        this.item = item;
    }
}
