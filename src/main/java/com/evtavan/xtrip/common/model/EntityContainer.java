/*
 * Wraps one entity of any type, fixed at construction and returned as-is by getEntity.
 */
package com.evtavan.xtrip.common.model;

/**
 * Holds one entity.
 */
public class EntityContainer<T> {

    private final T entity;

    public EntityContainer(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }
}
