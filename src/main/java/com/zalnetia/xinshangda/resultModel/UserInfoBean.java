/*
 * Parsed profile reply. user carries identity, company, membership and score details, all read
 * through getters only.
 */
package com.zalnetia.xinshangda.resultModel;

public class UserInfoBean {
    private UserBean user;

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        /**
         * int fields start at 0, so a value the reply never sets reads as 0. For rzType, that
         * means not verified.
         */
        private int id;
        private String realName;
        private String email;
        private String industry;
        private String companyName;
        private String companyCode;
        private int pcSize;
        /**
         * Kept as text, not as a parsed date.
         */
        private String expiredTime;
        /**
         * 1 means the company is verified.
         */
        private int rzType;
        /**
         * 101, 102, 201 or 202 name a member level; memberTypeStr is its text.
         */
        private int memberType;
        private String memberTypeStr;
        /**
         * Numeric text, or empty.
         */
        private String score;

        public int getId() {
            return id;
        }

        public String getRealName() {
            return realName;
        }

        public String getEmail() {
            return email;
        }

        public String getIndustry() {
            return industry;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyCode() {
            return companyCode;
        }

        public int getPcSize() {
            return pcSize;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public int getRzType() {
            return rzType;
        }

        public int getMemberType() {
            return memberType;
        }

        public String getMemberTypeStr() {
            return memberTypeStr;
        }

        /**
         * Test for null and empty before parsing, because Integer.parseInt("") throws
         * NumberFormatException.
         */
        public String getScore() {
            return score;
        }
    }
}
