/*
 * Rebuilds the local tables when the database version changes. Every row of the seven entity
 * tables is read into memory, each table is dropped and recreated from its current class, and the
 * saved rows are written back. Reading must come before dropping, because after the drop the rows
 * exist only in these lists. A DbException at any step is printed, and the upgrade stops where it
 * failed.
 */
package cn.teltanex.chemist.message.chat;

import cn.teltanex.chemist.message.entity.IArticle;
import cn.teltanex.chemist.message.entity.IDraft;
import cn.teltanex.chemist.message.entity.IDrugList;
import cn.teltanex.chemist.message.entity.IMessage;
import cn.teltanex.chemist.message.entity.IOrder;
import cn.teltanex.chemist.message.entity.IPharmacist;
import cn.teltanex.chemist.message.entity.IUser;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

final class DbUpgradeHelper implements DbUtils.DbUpgradeListener {
	public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
		try {
			List userList = db.findAll(IUser.class);
			List messageList = db.findAll(IMessage.class);
			List friendList = db.findAll(IPharmacist.class);
			List articleList = db.findAll(IArticle.class);
			List draftList = db.findAll(IDraft.class);
			List orderList = db.findAll(IOrder.class);
			List druglist = db.findAll(IDrugList.class);
			db.dropTable(IUser.class);
			db.dropTable(IMessage.class);
			db.dropTable(IPharmacist.class);
			db.dropTable(IArticle.class);
			db.dropTable(IDraft.class);
			db.dropTable(IOrder.class);
			db.dropTable(IDrugList.class);
			// Recreating each table from its entity class picks up any column changes made to that
			// class.
			db.createTableIfNotExist(IUser.class);
			db.createTableIfNotExist(IMessage.class);
			db.createTableIfNotExist(IPharmacist.class);
			db.createTableIfNotExist(IArticle.class);
			db.createTableIfNotExist(IDraft.class);
			db.createTableIfNotExist(IOrder.class);
			db.createTableIfNotExist(IDrugList.class);
			db.saveAll(userList);
			db.saveAll(messageList);
			db.saveAll(friendList);
			db.saveAll(articleList);
			db.saveAll(draftList);
			db.saveAll(orderList);
			db.saveAll(druglist);
			return;
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
