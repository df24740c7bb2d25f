package com.dalsalor.common.db.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A recharge platform, cached in the local table and also the item of PlatformResult.data
 * (JSON keys id, name, icon).
 */
@Entity
public class Platform {
    @Id
    private Long id;
    private String name;
    /**
     * Icon URL.
     */
    private String icon;

    public Platform(Long id, String name, String icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public Platform() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
