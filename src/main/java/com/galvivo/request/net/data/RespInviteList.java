/*
 * Models the server's invite list. Each ListBean row is read through getters, and its long time
 * and float bounty fit FormatUtils.formatTime and formatBounty.
 */
package com.galvivo.request.net.data;

/**
 * The invite list as the server sends it.
 */
public class RespInviteList {

    /**
     * One invited user: IP (empty for a bound invite code), time (ms) and bounty in coins.
     */
    public static class ListBean {

        private String ip;
        private long createTime;
        private float bounty;

        public String getIp() {
            return ip;
        }

        public long getCreateTime() {
            return createTime;
        }

        public float getBounty() {
            return bounty;
        }
    }
}
