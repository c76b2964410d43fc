/*
 * Maps one row of DCC_PROCESSDOCUMENT to a JPA entity exposed through the ProcessDocument
 * interface. The row holds the process, process-app, snapshot and branch id strings plus CLOB
 * content. The id comes from the S_DCC_PROCESSDOCUMENT sequence. The entity is tagged with the
 * "model" DataBase value and writes "base" into a string discriminator column.
 */
package com.melnelor.dcc.process.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;

import java.io.Serializable;
import java.sql.Clob;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@DiscriminatorColumn(name="discriminator",discriminatorType=DiscriminatorType.STRING )
@DiscriminatorValue("base")
@Table(name = "DCC_PROCESSDOCUMENT")
@DataBase("model")
public class ProcessDocumentEntity implements Serializable,ProcessDocument,AuditableEntity {
	/**
	 * Fixed serial version, so serialized instances stay readable after recompiling as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = -7730382605819449527L;
	private Integer id;
	private String processId;
	private String processAppId;
	private String snapshotId;
	private String branchId;
	/**
	 * Content is declared a large object with lazy fetch, so the provider may defer reading it
	 * until it is accessed.
	 */
	@Basic(fetch = FetchType.LAZY)
	@Lob
	@Column(name = "CONTENT", columnDefinition = "CLOB")
	private Clob content;
	
	
	/** default constructor */
	public ProcessDocumentEntity() {
	}

	/** minimal constructor */
	public ProcessDocumentEntity(Integer id) {
		// Sets only the key, leaving every other field null, which is enough to refer to an
		// existing row by id.
		this.id = id;
	}

	/**
	 * allocationSize 1 makes each insert take exactly one sequence value instead of reserving a
	 * block, so ids follow the sequence one by one.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_PROCESSDOCUMENT", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false, precision = 10, scale = 0)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	@Column(name = "PROCESSID", length = 64)
	public String getProcessId() {
		return this.processId;
	}

	public void setProcessId(String processId) {
		this.processId = processId;
	}

	@Override
	@Column(name = "PROCESSAppID", length = 64)
	public String getProcessAppId() {
		return this.processAppId;
	}

	@Override
	public void setProcessAppId(String processAppId) {
		this.processAppId = processAppId;
	}

	@Override
	@Column(name = "SNAPSHOTID", length = 64)
	public String getSnapshotId() {
		return this.snapshotId;
	}

	public void setSnapshotId(String snapshotId) {
		this.snapshotId = snapshotId;
	}

	/**
	 * The branch id column allows up to 400 characters, wider than the 64 of the other id columns.
	 */
	@Override
	@Column(name = "BRANCHID", length = 400)
	public String getBranchId() {
		return this.branchId;
	}

	@Override
	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	@Override
	public Clob getContent() {
		return this.content;
	}

	@Override
	public void setContent(Clob content) {
		this.content = content;
	}
	
	
}
