/*
 * Serializable record of a service's method, ip, url, des and upload strings plus a nested Author,
 * each field public and assigned directly. Both classes override toString to print every field in
 * quotes, and unset fields appear as "null".
 */
package com.solvador.braleto.braleto.model;

import java.io.Serializable;

/**
 * 接口服务模型
 */
public class ServerModel implements Serializable{

    private static final long serialVersionUID = -828322761336296999L;

    public String method;
    public String ip;
    public String url;
    public String des;
    public String upload;
    public Author author;

    @Override
    public String toString() {
        return "ServerModel{" +
                "method='" + method + '\'' +
                ", ip='" + ip + '\'' +
                ", url='" + url + '\'' +
                ", des='" + des + '\'' +
                ", upload='" + upload + '\'' +
                ", author=" + author +
                '}';
    }

    /**
     * Author is a non-static inner class, so each instance keeps a hidden reference to a
     * ServerModel and has to be created through one, as in model.new Author().
     */
    public class Author  implements Serializable{

        private static final long serialVersionUID = 2701611773813762723L;

        public String name;
        public String fullname;
        public String github;
        public String address;
        public String qq;
        public String email;
        public String des;

        @Override
        public String toString() {
            return "Author{" +
                    "name='" + name + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", github='" + github + '\'' +
                    ", address='" + address + '\'' +
                    ", qq='" + qq + '\'' +
                    ", email='" + email + '\'' +
                    ", des='" + des + '\'' +
                    '}';
        }
    }
}
