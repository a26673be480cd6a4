/*
 * Bundles SchedualDetailModel shift definitions with SchedulModel per-date entries; the
 * constructor takes the detail list first and the date list second, the reverse of the field
 * order.
 */
package com.dorlador.app.module.salesac.model;

import java.util.List;

public class SchedualsModel {
	public SchedualsModel(List<SchedualDetailModel> schedualDetail,List<SchedulModel> schedualDate)
	{
		SchedualDetail = schedualDetail;
		SchedualDate = schedualDate;
	}
	
		/**
		 * Both lists are stored by reference, not copied.
		 */
		private List<SchedulModel> SchedualDate;

		private List<SchedualDetailModel> SchedualDetail;
		
		public List<SchedulModel> getSchedualDate() {
			return SchedualDate;
		}

		public void setSchedualDate(List<SchedulModel> schedualDate) {
			SchedualDate = schedualDate;
		}

		public List<SchedualDetailModel> getSchedualDetail() {
			return SchedualDetail;
		}

		public void setSchedualDetail(List<SchedualDetailModel> schedualDetail) {
			SchedualDetail = schedualDetail;
		}

		
}
