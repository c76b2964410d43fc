/*
 * Loads a process through ProcessService and converts it to a DTO with ProcessDTOConverter. Each
 * call also evicts that process id's entry from the processService.processDTO cache.
 */
package com.melnelor.dcc.process.pubService;

import com.melnelor.dcc.process.dto.ProcessDTO;
import com.melnelor.dcc.process.dto.ProcessDTOConverter;
import com.melnelor.dcc.process.service.ProcessService;

import javax.annotation.Resource;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.stereotype.Component;

@Component("processPubService")
public class ProcessPubServiceImpl implements ProcessPubService {

	@Resource
	ProcessService processService;

	@CacheEvict(value = "processService.processDTO", key = "'Process_'+#processId")
	public ProcessDTO getProcessDTO(Integer processId) {
		return ProcessDTOConverter.toDTO(processService.getProcess(processId));
	}

}
