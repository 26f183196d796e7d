/*
 * Reports an export's outcome: the saved file path, or the caught exception.
 */
package com.solrotra.solrotra.dev2.module_mvc.aspiration.history.save;

public interface OnSaveExcelListener {
	// 成功，带有文件路径
	void onSuccess(String filePath);
	// 失败
	void onFail(Exception e);
}
