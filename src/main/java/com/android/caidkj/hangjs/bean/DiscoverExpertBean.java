/*
 * Wraps a list of users and a new flag as a list row of view holder type 55 that allows the
 * adapter to update its footer.
 */
package com.android.caidkj.hangjs.bean;

import com.sylaza.base.recyclerview.IRVCountIn;
import com.sylaza.base.recyclerview.IViewHolderType;

import java.util.List;

/**
 * Discover Expert Bean
 */
    public class DiscoverExpertBean implements IViewHolderType, IRVCountIn {
        public DiscoverExpertBean(List<UserBean> users,boolean isNew) {
            // Keeps the caller's list reference, so later changes to that list show through
            // getUsers.
            this.users = users;
            this.isNew=isNew;
        }

        private List<UserBean> users;

        public List<UserBean> getUsers() {
            return users;
        }

        public void setUsers(List<UserBean> users) {
            this.users = users;
        }

        public boolean isNew() {
            return isNew;
        }

        /**
         * Always replaced by the constructor argument; it can be changed afterwards through
         * setNew.
         */
        private boolean isNew=false;

        public void setNew(boolean aNew) {
            isNew = aNew;
        }
        @Override
        public int getViewHolderType() {
            return 55;
        }
        /**
         * 是否允许adapter更新footerView
         */
        @Override
        public boolean enableAddShowFooter() {
            return true;
        }
    }
