<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>IP注册统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>IP注册统计</h3>
<p>上传 .xls 文件：第一个工作表第一列为客户端IP（表头行与空行跳过），统计这些IP今日的PC与手机注册数。</p>
<form id="upForm" onsubmit="return false">
	<input type="file" name="file" accept=".xls"> <button onclick="upload()">上传统计</button>
	<button onclick="exportIps()">导出</button>
</form>
<h4 id="title"></h4>
<table id="ips" border="1">
	<thead><tr><th>IP</th><th>PC注册</th><th>手机注册</th></tr></thead><tbody></tbody><tfoot></tfoot>
</table>
<form id="exportForm" method="post" action="${ctx}/ipstatis/export"><input type="hidden" name="entities"></form>
<script>
var last = [];
function upload() {
	$.ajax({url: ctx + '/ipstatis/upload4Statistic', type: 'POST', data: new FormData($('#upForm')[0]),
		processData: false, contentType: false, dataType: 'json', success: function (ret) {
			last = ret.aaData || [];
			$('#title').text((ret.title || '') + ' ' + JSON.stringify(ret).match(/"[^"]*_isSuccess":\w+/g));
			fill('#ips', ret, ['regIP', 'registPC', 'registMB']);
		}});
}
function exportIps() {
	$('#exportForm [name=entities]').val(JSON.stringify(last));
	$('#exportForm').submit();
}
</script>
</body>
</html>
