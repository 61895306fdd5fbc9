/*
 * Plain holder of three settings: a value name, a score name and a FieldType. The no-argument
 * constructor leaves all three null for the setters to fill.
 */
package com.zennomex.hmall.dto;

import com.zennomex.hmall.util.redis.Field.FieldType;

public class SetConfig {
		private String valueName;
		private String scoreName;
		private FieldType type;
		public SetConfig() {
			super();
		}
		/**
		 * Assigns the three settings as given, without null checks.
		 */
		public SetConfig(String valueName, String scoreName, FieldType type) {
			super();
			this.valueName = valueName;
			this.scoreName = scoreName;
			this.type = type;
		}
		public String getValueName() {
			return valueName;
		}
		public void setValueName(String valueName) {
			this.valueName = valueName;
		}
		public String getScoreName() {
			return scoreName;
		}
		public void setScoreName(String scoreName) {
			this.scoreName = scoreName;
		}
		public FieldType getType() {
			return type;
		}
		public void setType(FieldType type) {
			this.type = type;
		}
		
		
	}
