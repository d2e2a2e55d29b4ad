<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>地区注册充值</title></head>
<body>
<%@ include file="/WEB-INF/views/include/head.jsp" %>
<%@ include file="/WEB-INF/views/admin/sem/table.jsp" %>
<h3>省市注册与充值</h3>
<form id="f" class="filters" onsubmit="return false">
	开始 <input name="s"> 结束 <input name="e"> 联盟ID <input name="uid" size="6"> 子联盟ID <input name="childuid" size="6">
	<button onclick="query()">查询</button> <button onclick="exportIt()">导出</button>
</form>
<table id="provinces" class="display">
	<thead><tr><th>省份</th><th>注册人数</th><th>充值</th><th>城市</th></tr></thead>
</table>
<h4 id="cityTitle"></h4>
<table id="cities" class="display">
	<thead><tr><th>城市</th><th>注册人数</th><th>充值</th></tr></thead>
</table>
<form id="exportForm" method="post" action="${ctx}/regioninfo/export">
	<input type="hidden" name="dateRange"><input type="hidden" name="uid"><input type="hidden" name="childuid">
</form>
<script>
var provinceid = 0, provinces, cities;
$('#f [name=s]').val(day(0)); $('#f [name=e]').val(day(0));
function filter() {
	var p = formData('#f');
	return {dateRange: p.s + '&' + p.e, uid: p.uid, childuid: p.childuid};
}
function query() {
	if (provinces) { provinces.fnDraw(); return; }
	provinces = grid('#provinces', 'regioninfo/query', ['name', 'num', 'money',
		{mData: 'provinceid', mRender: function (v, t, r) {
			return v ? '<button onclick="showCities(' + v + ', \'' + r.name + '\')">城市</button>' : '';
		}}], filter);
}
function showCities(id, name) {
	provinceid = id;
	$('#cityTitle').text(name + ' 各城市');
	if (cities) { cities.fnDraw(); return; }
	cities = grid('#cities', 'regioninfo/cityquery', ['name', 'num', 'money'], function () {
		return $.extend(filter(), {type: 1, provinceid: provinceid});
	});
}
function exportIt() {
	$.each(filter(), function (k, v) { $('#exportForm [name=' + k + ']').val(v); });
	$('#exportForm').submit();
}
query();
</script>
</body>
</html>
