/*
 * Gson model of a real-name authentication reply: result carries status_info and user_auth_info.
 * user_auth_info holds the real name, mobile, a birthplace in four parts, corporation, department,
 * job name and status. UserAuthInfoBean is Parcelable, so the parsed info can go into an Intent or
 * Bundle. Its Parcel constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.cyrano.somnambulist.function.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Only the inner UserAuthInfoBean is Parcelable; this wrapper and ResultBean are plain Gson
 * models.
 */
public class AuthenticationInfoBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private StatusInfo status_info;
        private UserAuthInfoBean user_auth_info;

        public StatusInfo getStatus_info() {
            return status_info;
        }

        public void setStatus_info(StatusInfo status_info) {
            this.status_info = status_info;
        }

        public UserAuthInfoBean getUser_auth_info() {
            return user_auth_info;
        }

        public void setUser_auth_info(UserAuthInfoBean user_auth_info) {
            this.user_auth_info = user_auth_info;
        }

        public static class UserAuthInfoBean implements Parcelable {
            /**
             * No SerializedName is used, so these field names match the JSON keys Gson reads them
             * from, exactly as spelled.
             */
            private String real_name;
            private String mobile;
            private String birthprovince;
            private String birthcity;
            private String birthzone;
            private String birthstreet;
            private String corporation;
            private String department;
            private String job_name;
            private String status;

            /**
             * No-argument constructor for building the object outside a Parcel, for example by
             * Gson.
             */
            public UserAuthInfoBean() {
            }

            /**
             * Reads ten strings in the same order writeToParcel writes them. The order is the
             * whole format, so reordering or adding a field on one side only shifts every later
             * value into the wrong field.
             */
            protected UserAuthInfoBean(Parcel in) {
                real_name = in.readString();
                mobile = in.readString();
                birthprovince = in.readString();
                birthcity = in.readString();
                birthzone = in.readString();
                birthstreet = in.readString();
                corporation = in.readString();
                department = in.readString();
                job_name = in.readString();
                status = in.readString();
            }

            /**
             * writeString accepts null, so a field that was null comes back as null after the
             * round trip.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(real_name);
                dest.writeString(mobile);
                dest.writeString(birthprovince);
                dest.writeString(birthcity);
                dest.writeString(birthzone);
                dest.writeString(birthstreet);
                dest.writeString(corporation);
                dest.writeString(department);
                dest.writeString(job_name);
                dest.writeString(status);
            }

            /**
             * Returns 0 because nothing written here is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Must be a public static field named exactly CREATOR, because the framework looks it
             * up by reflection to rebuild the object from a Parcel. Without it, unparcelling
             * fails.
             */
            public static final Creator<UserAuthInfoBean> CREATOR = new Creator<UserAuthInfoBean>() {
                @Override
                public UserAuthInfoBean createFromParcel(Parcel in) {
                    return new UserAuthInfoBean(in);
                }

                @Override
                public UserAuthInfoBean[] newArray(int size) {
                    // Returns an array of nulls of the requested size, used when an array of these
                    // objects is unparcelled.
                    return new UserAuthInfoBean[size];
                }
            };

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getBirthprovince() {
                return birthprovince;
            }

            public void setBirthprovince(String birthprovince) {
                this.birthprovince = birthprovince;
            }

            public String getBirthcity() {
                return birthcity;
            }

            public void setBirthcity(String birthcity) {
                this.birthcity = birthcity;
            }

            public String getBirthzone() {
                return birthzone;
            }

            public void setBirthzone(String birthzone) {
                this.birthzone = birthzone;
            }

            public String getBirthstreet() {
                return birthstreet;
            }

            public void setBirthstreet(String birthstreet) {
                this.birthstreet = birthstreet;
            }

            public String getCorporation() {
                return corporation;
            }

            public void setCorporation(String corporation) {
                this.corporation = corporation;
            }

            public String getDepartment() {
                return department;
            }

            public void setDepartment(String department) {
                this.department = department;
            }

            public String getJob_name() {
                return job_name;
            }

            public void setJob_name(String job_name) {
                this.job_name = job_name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
