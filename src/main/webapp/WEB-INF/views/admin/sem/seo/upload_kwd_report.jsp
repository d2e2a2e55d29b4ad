<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>关键词报表导入</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<h3>关键词推广报表导入</h3>
<p>文件名形如 <code>xxx{搜索引擎}-{网站名称}.xls</code>，例如 <code>百度报告{baidu}-{游戏下载站}.xls</code>（搜索引擎为 baidu、360、sogou、google、bing、sm）。<br>
第一个工作表第一行为表头，之后每行一个关键词：日期 | 关键词 | 推广单元 | 账户 | 展现量 | 点击量 | 消费 | 浏览量 | 平均点击价格 | 网页转化 | 商桥转化 | 平均排名 | 推广计划。</p>
<form id="upForm" onsubmit="return false">
	<input type="file" name="file1" accept=".xls"> <input type="file" name="file2" accept=".xls">
	<button onclick="upload()">导入</button>
</form>
<ul id="result"></ul>
<script>
function upload() {
	$.ajax({url: ctx + '/krc/upload', type: 'POST', data: new FormData($('#upForm')[0]),
		processData: false, contentType: false, dataType: 'json', success: function (ret) {
			$('#result').empty();
			$.each(ret, function (k, v) { $('#result').append($('<li>').text(k.replace(/_isSuccess$/, '') + (v ? ' 导入成功' : ' 导入失败'))); });
		}});
}
</script>
</body>
</html>
