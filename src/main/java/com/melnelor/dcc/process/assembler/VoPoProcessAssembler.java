/*
 * Copies process revision and process document objects into their VO counterparts using static
 * field-by-field methods. The list method calls the single-revision method once per element, so a
 * null element in the input becomes a null entry in the output. A null single object gives null
 * back. A null or empty list gives a new empty list, never null.
 */
package com.melnelor.dcc.process.assembler;

import com.melnelor.dcc.process.entity.model.ProcessDocument;
import com.melnelor.dcc.process.entity.model.ProcessRevision;
import com.melnelor.vo.business.ProcessDocumentVO;
import com.melnelor.vo.business.ProcessRevisionVO;

import java.util.ArrayList;
import java.util.List;

public class VoPoProcessAssembler {

	 public static ProcessRevisionVO po2voProcessRevision(ProcessRevision po) {
			if (po == null) {
				return null;
			}
			// layoutcontent is not copied, so the VO never carries the layout bytes, unlike the
			// revision DTO built by ProcessDTOConverter.
			ProcessRevisionVO vo = new ProcessRevisionVO();
			vo.setId(po.getId());
			vo.setModified(po.getModified());
			vo.setModifydate(po.getModifydate());
			vo.setProcessDocumentId(po.getProcessDocumentId());
			// The revision's process id goes into the VO's refProcessId property; the VO has no
			// processId setter call here.
			vo.setRefProcessId(po.getProcessId());
			vo.setRemark(po.getRemark());
			vo.setRevisiondate(po.getRevisiondate());
			vo.setRevisionid(po.getRevisionid());
			vo.setRevisionuserid(po.getRevisionuserid());
			vo.setWfprocessid(po.getWfprocessid());
			vo.setModelId(po.getModelId());
			return vo;
		}
	 
	 public static List<ProcessRevisionVO> po2voListProcessRevision(List<ProcessRevision> polist) {
			List<ProcessRevisionVO> volist = new ArrayList<ProcessRevisionVO>();
			if (polist == null || polist.size() == 0) {
				return volist;
			}
			for (ProcessRevision po : polist) {
				volist.add(po2voProcessRevision(po));
			}
			return volist;
		}
	 
	 /**
	  * Only the five id properties are copied; the document's content is left out of the VO.
	  */
	 public static ProcessDocumentVO po2voProcessDocument(ProcessDocument po) {
			if (po == null) {
				return null;
			}
			ProcessDocumentVO vo = new ProcessDocumentVO();
			vo.setBranchId(po.getBranchId());
			vo.setId(po.getId());
			vo.setProcessAppId(po.getProcessAppId());
			vo.setProcessId(po.getProcessId());
			vo.setSnapshotId(po.getSnapshotId());
			return vo;
		}
	 
}
