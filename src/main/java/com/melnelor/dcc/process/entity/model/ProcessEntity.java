/*
 * JPA entity for DCC_PROCESS describing a process definition. It holds a name, time limit,
 * creation time and user, remark, number rule, GUID, resource name, active revision id and process
 * type. Its id comes from the S_DCC_PROCESS sequence, one value per insert. Rows of this class
 * carry "base" in the string discriminator column, and the fields are protected, so a subclass can
 * read and set them directly. It implements the Process interface from its own package, not
 * java.lang.Process.
 */
package com.melnelor.dcc.process.entity.model;

import com.melnelor.bdf.base.data.DataBase;
import com.melnelor.dcc.audit.AuditableEntity;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@DiscriminatorColumn(name="discriminator",discriminatorType=DiscriminatorType.STRING )
@DiscriminatorValue("base")
@Table(name = "DCC_PROCESS")
@DataBase("model")
public class ProcessEntity implements Serializable,Process,AuditableEntity {
	/**
	 * Fixed serial version keeps serialized instances compatible across recompiles while the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = -1913484193903689524L;
	protected Integer id;
	protected String processname;
	protected Double timeLimit;
	protected Date createdTime;
	protected Integer createdUserId;
	protected String remark;
	protected String numberrule;
	protected String guid;
	protected String resourcename;
	protected Integer activerevisionId;
	protected String processtype;

	/** default constructor */
	public ProcessEntity() {
	}

	/** full constructor */
	public ProcessEntity(String processname, Double timeLimit,
			Date createdTime, Integer createdUserId, String remark,
			String numberrule, String guid, String resourcename,
			Integer activerevisionId,String processtype) {
		// The id is left null so the sequence assigns it on insert.
		this.processname = processname;
		this.timeLimit = timeLimit;
		this.createdTime = createdTime;
		this.createdUserId = createdUserId;
		this.remark = remark;
		this.numberrule = numberrule;
		this.guid = guid;
		this.resourcename = resourcename;
		this.activerevisionId = activerevisionId;
		this.processtype = processtype;
	}

	/**
	 * The key is generated on insert from S_DCC_PROCESS with allocationSize 1, so an entity built
	 * with the full constructor has a null id until it is persisted.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_PROCESS", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	@Column(name = "PROCESSNAME", length = 200)
	public String getProcessname() {
		return this.processname;
	}

	@Override
	public void setProcessname(String processname) {
		this.processname = processname;
	}

	/**
	 * The time limit is a Double mapped with precision 10, so fractional limits such as 1.5 are
	 * kept.
	 */
	@Override
	@Column(name = "TIMELIMIT", precision = 10)
	public Double getTimeLimit() {
		return this.timeLimit;
	}

	@Override
	public void setTimeLimit(Double timeLimit) {
		this.timeLimit = timeLimit;
	}

	/**
	 * TIMESTAMP keeps the time of day as well as the date of creation.
	 */
	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "CREATEDTIME", length = 7)
	public Date getCreatedTime() {
		return this.createdTime;
	}

	@Override
	public void setCreatedTime(Date createdTime) {
		this.createdTime = createdTime;
	}

	@Override
	@Column(name = "CREATEDUSERID")
	public Integer getCreatedUserId() {
		return this.createdUserId;
	}

	public void setCreatedUserId(Integer createdUserId) {
		this.createdUserId = createdUserId;
	}

	@Override
	@Column(name = "REMARK", length = 2000)
	public String getRemark() {
		return this.remark;
	}

	@Override
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	@Column(name = "NUMBERRULE", length = 200)
	public String getNumberrule() {
		return this.numberrule;
	}

	@Override
	public void setNumberrule(String numberrule) {
		this.numberrule = numberrule;
	}

	/**
	 * The GUID column holds at most 50 characters.
	 */
	@Override
	@Column(name = "GUID", length = 50)
	public String getGuid() {
		return this.guid;
	}

	@Override
	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	@Column(name = "RESOURCENAME", length = 100)
	public String getResourcename() {
		return this.resourcename;
	}

	@Override
	public void setResourcename(String resourcename) {
		this.resourcename = resourcename;
	}

	/**
	 * The active revision is kept as a plain Integer in FK_ACTIVEREVISION_ID, not as a JPA
	 * association. Loading a process therefore never loads its revision; callers fetch the
	 * revision by this id themselves.
	 */
	@Override
	@Column(name = "FK_ACTIVEREVISION_ID")
	public Integer getActiverevisionId() {
		return this.activerevisionId;
	}

	@Override
	public void setActiverevisionId(Integer activerevisionId) {
		this.activerevisionId = activerevisionId;
	}

	/**
	 * PROCESSTYPE is persisted here but is not carried into ProcessDTO by
	 * ProcessDTOConverter.toDTO.
	 */
	@Override
	@Column(name = "PROCESSTYPE", length = 255)
	public String getProcesstype() {
		return processtype;
	}

	@Override
	public void setProcesstype(String processtype) {
		this.processtype = processtype;
	}
	
	
}
