<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>注册率统计</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>每日注册率与充值</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="sdate"> 结束 <input name="edate">
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<table id="t" border="1">
	<thead><tr><th>日期</th><th>独立IP数</th><th>PC注册</th><th>手机注册</th><th>PC充值</th><th>手机充值</th><th>总充值</th>
		<th>PC占比(%)</th><th>手机占比(%)</th></tr></thead>
	<tbody></tbody><tfoot></tfoot>
</table>
<script>
$('#f [name=sdate]').val(day(-7)); $('#f [name=edate]').val(day(-1));
function query() {
	post('regp/regstatis', formData('#f'), function (ret) {
		fill('#t', ret, ['date', 'numberOfClientIP', 'numberOfRegisterPC', 'numberOfRegisterMB', 'payOfPC', 'payOfMB',
			'payOfTotal', 'percentageOfPC', 'percentageOfMB']);
	});
}
function exportIt() {
	var p = formData('#f');
	download('regp/exportRegister', {startDate: p.sdate, endDate: p.edate});
}
</script>
</body>
</html>
