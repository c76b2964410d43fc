/*
 * Looks up a process by id and returns a new ProcessDTO on each call.
 */
package com.melnelor.dcc.process.pubService;

import com.melnelor.dcc.process.dto.ProcessDTO;

/**
 * Public facade over processService.
 */
public interface ProcessPubService {

	ProcessDTO getProcessDTO(Integer processId);
}
