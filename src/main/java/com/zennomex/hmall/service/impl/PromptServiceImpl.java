/*
 * Stores prompt messages as Redis hash records through promptDao and reads one back by its code;
 * each prompt record holds just the code and message fields.
 */
package com.zennomex.hmall.service.impl;

import com.zennomex.hmall.dao.PromptDao;
import com.zennomex.hmall.service.IPromptService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service("promptService")
public class PromptServiceImpl implements IPromptService {

	@Resource(name = "promptDao")
	private PromptDao promptDao;

	@Override
	public String getMsg(String code) {
		// A code never saved gives an empty record from findById, so this returns null instead of
		// throwing.
		return promptDao.findById(code).get("message");
	}

	@Override
	public void add(String code, String message) {
		Map<String, String> prompt = new HashMap<>();
		prompt.put("code", code);
		prompt.put("message", message);
		promptDao.save(prompt);
	}
}
