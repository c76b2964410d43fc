/*
 * JPA entity for DCC_PROCESSREVISION, one saved revision of a process. It holds a workflow process
 * id string, layout bytes stored as a large object, the revising user and date, a modify date, a
 * modified value and a remark. It also holds Integer references to a revision, a process, a
 * process document and a model. The table is indexed on FK_PROCESS_ID and FK_PROCESSDOCUMENT_ID,
 * the columns a lookup of revisions by process or by document filters on. Ids come from
 * S_DCC_PROCESSREVISION, one value per insert, and ProcessDTOConverter and VoPoProcessAssembler
 * read the entity through the ProcessRevision interface.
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
import javax.persistence.Index;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@DiscriminatorColumn(name="discriminator",discriminatorType=DiscriminatorType.STRING )
@DiscriminatorValue("base")
@Table(name = "DCC_PROCESSREVISION", indexes = {
		@Index(columnList = "FK_PROCESS_ID"),
		@Index(columnList = "FK_PROCESSDOCUMENT_ID")
		})
@DataBase("model")
public class ProcessRevisionEntity implements Serializable,ProcessRevision,AuditableEntity {

	private static final long serialVersionUID = -2918665999119225357L;
	private Integer id;
	private String wfprocessid;
	// The getter and setter hand out and store this very array, so changing the array afterwards
	// changes the entity's layout content too.
	private byte[] layoutcontent;
	private Integer revisionuserid;
	private Date revisiondate;
	private Date modifydate;
	private Integer modified;
	private String remark;
	// Mapped to FK_REVISION_ID as a plain Integer with no JPA association, so the mapping neither
	// loads nor checks the referenced row.
	private Integer revisionid;
	private Integer processId;
	private Integer processDocumentId;
	// Copied into the VO by VoPoProcessAssembler but not into the DTO by ProcessDTOConverter.
	private Integer modelId;
	
	
	/** default constructor */
	public ProcessRevisionEntity() {
	}

	/** minimal constructor */
	public ProcessRevisionEntity(Integer id) {
		// Sets only the key; all other fields stay null.
		this.id = id;
	}

	/** full constructor */
	public ProcessRevisionEntity(Integer id, String wfprocessid,
			byte[] layoutcontent, Integer revisionuserid, Date revisiondate,
			Date modifydate, Integer modified, String remark,
			Integer revisionid, Integer processId, Integer processDocumentId,
			Integer modelId) {
		// Unlike ProcessEntity's full constructor, this one also assigns the id, so callers decide
		// whether to pass a value or null.
		this.id = id;
		this.wfprocessid = wfprocessid;
		this.layoutcontent = layoutcontent;
		this.revisionuserid = revisionuserid;
		this.revisiondate = revisiondate;
		this.modifydate = modifydate;
		this.modified = modified;
		this.remark = remark;
		this.revisionid = revisionid;
		this.processId = processId;
		this.processDocumentId = processDocumentId;
		this.modelId = modelId;
	}
	
	// The key is drawn from S_DCC_PROCESSREVISION with allocationSize 1, so each insert consumes
	// exactly one sequence value.
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "generator")
	@SequenceGenerator(name = "generator", sequenceName = "S_DCC_PROCESSREVISION", initialValue = 1, allocationSize = 1)
	@Column(name = "ID", unique = true, nullable = false)
	public Integer getId() {
		return this.id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	@Override
	@Column(name = "WFPROCESSID", length = 200)
	public String getWfprocessid() {
		return this.wfprocessid;
	}

	@Override
	public void setWfprocessid(String wfprocessid) {
		this.wfprocessid = wfprocessid;
	}

	// Lob makes the byte array a binary large object column rather than a size-limited binary
	// column.
	@Override
    @Lob
	@Column(name = "LAYOUTCONTENT")
	public byte[] getLayoutcontent() {
		return this.layoutcontent;
	}

	@Override
	public void setLayoutcontent(byte[] layoutcontent) {
		this.layoutcontent = layoutcontent;
	}

	@Override
	@Column(name = "REVISIONUSERID")
	public Integer getRevisionuserid() {
		return this.revisionuserid;
	}

	@Override
	public void setRevisionuserid(Integer revisionuserid) {
		this.revisionuserid = revisionuserid;
	}

	// TIMESTAMP keeps the time of day of the revision, not just its date.
	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "REVISIONDATE", length = 7)
	public Date getRevisiondate() {
		return this.revisiondate;
	}

	@Override
	public void setRevisiondate(Date revisiondate) {
		this.revisiondate = revisiondate;
	}

	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "MODIFYDATE", length = 7)
	public Date getModifydate() {
		return this.modifydate;
	}

	@Override
	public void setModifydate(Date modifydate) {
		this.modifydate = modifydate;
	}

	@Override
	@Column(name = "MODIFIED")
	public Integer getModified() {
		return this.modified;
	}

	@Override
	public void setModified(Integer modified) {
		this.modified = modified;
	}

	// The revision remark allows 4000 characters, twice the 2000 of the process remark.
	@Override
	@Column(name = "REMARK", length = 4000)
	public String getRemark() {
		return this.remark;
	}

	@Override
	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	@Column(name = "FK_REVISION_ID")
	public Integer getRevisionid() {
		return this.revisionid;
	}

	@Override
	public void setRevisionid(Integer revisionid) {
		this.revisionid = revisionid;
	}

	// FK_PROCESS_ID is indexed at table level, so finding all revisions of one process does not
	// scan the whole table.
	@Override
	@Column(name = "FK_PROCESS_ID")
	public Integer getProcessId() {
		return this.processId;
	}

	@Override
	public void setProcessId(Integer processId) {
		this.processId = processId;
	}

	// FK_PROCESSDOCUMENT_ID is also indexed, supporting lookups of revisions by process document.
	@Override
	@Column(name = "FK_PROCESSDOCUMENT_ID", precision = 10, scale = 0)
	public Integer getProcessDocumentId() {
		return this.processDocumentId;
	}

	@Override
	public void setProcessDocumentId(Integer processDocumentId) {
		this.processDocumentId = processDocumentId;
	}

	@Override
	@Column(name = "MODELID", precision = 10, scale = 0)
	public Integer getModelId() {
		return this.modelId;
	}

	public void setModelId(Integer modelId) {
		this.modelId = modelId;
	}
}
