/*
 * Plain holder of one item's name, price and four code strings.
 */
package com.dalvorio.sdk;

public class PayCode  {
		public String commodty_name;
		public String price;
		public String unicom_code ;
		public String telecom_code ;
		public String move_code ;
		public String third_code;
	}
