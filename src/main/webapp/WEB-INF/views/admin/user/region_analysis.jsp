<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>地域统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/user/util.jspf" %>
<h3>注册充值地域统计</h3>
<fieldset><legend>条件</legend>
	日期 <input type="date" id="sdate"> - <input type="date" id="edate">
	平台 <select id="type"><option value="0">手机</option><option value="1">PC</option></select>
	渠道号 <input id="unionId" size="6"> 子渠道号 <input id="childUnionId" size="6">
	<label><input type="checkbox" class="chk" value="1">总注册</label> <label><input type="checkbox" class="chk" value="2">IP去重</label>
	<label><input type="checkbox" class="chk" value="3">机器码去重</label> <label><input type="checkbox" class="chk" value="4">充值条数</label>
	<label><input type="checkbox" class="chk" value="5">充值金额</label>
	<button onclick="sort('', '')">查询</button>
</fieldset>
<div id="result"></div>
<script>
// also called by the ▲/▼ of the table's headers
function sort(field, order) {
	var data = {regDateRange: range('#sdate', '#edate'), type: $('#type').val(), unionId: $('#unionId').val(),
		childUnionId: $('#childUnionId').val(), field: field, order: order,
		chk_value: $('.chk:checked').map(function () { return this.value; }).get().join(',')};
	if (!data.regDateRange) { alert('请选择日期范围'); return; }
	$.post(ctx + '/accounts/regionanalysis', data, function (html) {
		$('#result').html(html);
		sortLinks('#result');
	}, 'text');
}
</script>
</body>
</html>
