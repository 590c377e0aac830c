/*
 * Carries one purchase request as five strings and a double amount, all fixed at construction and
 * read only through getters; DoHandle.pay copies every field into its order JSON.
 */
package com.mellerel.common.bean;

public class MellerelPay {
    private String service_id, role_id, role_name, good_name, service_name;
    private double money;

    /**
     * The parameter order differs from the field list: money comes second, right after service_id,
     * so positional callers must follow this signature.
     */
    public MellerelPay(String service_id, double money, String role_id, String role_name, String good_name, String service_name) {
        this.service_id = service_id;
        this.money = money;
        this.role_id = role_id;
        this.role_name = role_name;
        this.good_name = good_name;
        this.service_name = service_name;
    }

    public String getService_id() {
        return service_id;
    }

    public double getMoney() {
        return money;
    }

    public String getRole_id() {
        return role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public String getGood_name() {
        return good_name;
    }

    public String getService_name() {
        return service_name;
    }
}
