package com.melnelor.dcc.audit;

/**
 * Marks an entity as auditable.
 */
public interface AuditableEntity {
}
