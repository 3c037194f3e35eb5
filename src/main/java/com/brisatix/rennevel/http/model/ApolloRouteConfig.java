/*
 * Response model pairing a route string with a list of role names and a comment, exposed through
 * plain getters and setters.
 */
package com.brisatix.rennevel.http.model;

import java.util.List;

import api.ApiResponse;

public class ApolloRouteConfig extends ApiResponse {

    private String comment;
    private List<String> roles;
    private String route;

    public String getComment() {
        return comment;
    }

    public List<String> getRoles() {
        return roles;
    }

    public String getRoute() {
        return route;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * Keeps the given list reference itself and accepts null.
     */
    public void setRoles(List<String> roles) {
        this.roles = roles;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
