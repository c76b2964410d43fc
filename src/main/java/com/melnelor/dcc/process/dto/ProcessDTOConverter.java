/*
 * Builds DTOs from process revision and process objects by copying each property through its
 * setter. Neither method checks its argument, so a null argument throws a NullPointerException at
 * the first getter call. Both methods are named toDTO and are chosen by argument type.
 */
package com.melnelor.dcc.process.dto;

import com.melnelor.dcc.process.entity.model.ProcessRevision;

public class ProcessDTOConverter {

	/**
	 * Copies layoutcontent, which the VO assembler skips, but leaves modelId unset.
	 */
	public static ProcessRevisionDTO toDTO(ProcessRevision processRevision) {
		ProcessRevisionDTO dto = new ProcessRevisionDTO();
		dto.setId(processRevision.getId());
		dto.setWfprocessid(processRevision.getWfprocessid());
		dto.setLayoutcontent(processRevision.getLayoutcontent());
		dto.setRevisionuserid(processRevision.getRevisionuserid());
		dto.setRevisiondate(processRevision.getRevisiondate());
		dto.setModifydate(processRevision.getModifydate());
		dto.setModified(processRevision.getModified());
		dto.setRemark(processRevision.getRemark());
		dto.setRevisionid(processRevision.getRevisionid());
		dto.setProcessId(processRevision.getProcessId());
		dto.setProcessDocumentId(processRevision.getProcessDocumentId());
		return dto;
	}
	
	/**
	 * The full name is needed because a plain Process here would mean java.lang.Process.
	 * processtype is not copied into the DTO.
	 */
	public static ProcessDTO toDTO(com.melnelor.dcc.process.entity.model.Process process) {
		ProcessDTO processDTO = new ProcessDTO();
		processDTO.setId(process.getId());
		processDTO.setProcessname(process.getProcessname());
		processDTO.setTimeLimit(process.getTimeLimit());
		processDTO.setCreatedTime(process.getCreatedTime());
		processDTO.setCreatedUserId(process.getCreatedUserId());
		processDTO.setRemark(process.getRemark());
		processDTO.setNumberrule(process.getNumberrule());
		processDTO.setGuid(process.getGuid());
		processDTO.setResourcename(process.getResourcename());
		processDTO.setActiverevisionId(process.getActiverevisionId());
		return processDTO;
	}
}
