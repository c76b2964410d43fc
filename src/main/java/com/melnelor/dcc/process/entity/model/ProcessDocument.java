package com.melnelor.dcc.process.entity.model;

import java.sql.Clob;

/**
 * A process document, found by process id and snapshot id, with its content.
 */
public interface ProcessDocument {

	Integer getId();

	String getProcessId();

	String getProcessAppId();

	void setProcessAppId(String processAppId);

	String getSnapshotId();

	String getBranchId();

	void setBranchId(String branchId);

	Clob getContent();

	void setContent(Clob content);
}
